/*
 * Gates entry to the game behind a privacy consent stored in shared preferences. onCreate sets up
 * a fullscreen splash and calls checkPrivacy, which keeps an editor for later and either shows the
 * consent dialog or goes straight on. Confirming starts the ad SDK when AdConfig enables it,
 * launches AppActivity, and records isPrivacy as true so later launches skip the dialog;
 * cancelling just finishes the activity. The static instance points to the live splash and is
 * cleared when it is destroyed.
 */
package org.mitalia.buss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.init.AdSdkHolder;

import com.unity.th.w;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends FragmentActivity {

    public static SplashActivity instance;
    private SharedPreferences.Editor editor;
    public FrameLayout container;

    /**
     * An exception from ad init is only logged, and the game still starts.
     */
    private void delayEntryPage() {
        try {
            if (AdConfig.isEnabled()) {
                AdSdkHolder.init(GameApplication.getAppContext());
            }
        } catch (Exception e) {
            Log.e("SplashActivity", "delayEntryPage: ",e );
        }
        jumpToGame();
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder mPrivacyPopBuilder = new AlertDialog.Builder(this);
        View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_privacy_dialog, null);
        mPrivacyPopBuilder.setView(layoutView);
        TextView mPrivacyConfirmTextView = layoutView.findViewById(R.id.despToConfirm);
        TextView mPrivacyCancelTextView = layoutView.findViewById(R.id.despToCancel);

        TextView mUserAgreementTextView = layoutView.findViewById(R.id.userAgreementTV);
        TextView mUserPrivacyTextView = layoutView.findViewById(R.id.userPrivacyTV);

        mUserAgreementTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUserPrivacyTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The dialog cannot be dismissed by back or an outside tap, so the user must pick confirm
        // or cancel.
        mPrivacyPopBuilder.setCancelable(false);
        mPrivacyPopBuilder.create();

        final AlertDialog dialog = mPrivacyPopBuilder.show();
        //compatible layoutView bg
        dialog.getWindow().getDecorView().setBackground(null);


        mPrivacyConfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delayEntryPage reaches finish through jumpToGame, but finish only schedules the
                // activity's end, so the lines after it still run; commit writes the consent flag
                // synchronously.
                delayEntryPage();
                dialog.dismiss();
                editor.putBoolean("isPrivacy",true);
                editor.commit();
            }
        });

        mPrivacyCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The agreement link and the privacy link both open the same FullScreenDialog under the
        // same tag.
        mUserAgreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new FullScreenDialog().show(getSupportFragmentManager(), "FullScreenDialog");
            }
        });

        mUserPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FullScreenDialog().show(getSupportFragmentManager(), "FullScreenDialog");
            }
        });

    }

    public void checkPrivacy() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.jqhy.xtlyz", Context.MODE_PRIVATE);
        boolean  isPrivacy = sharedPreferences.getBoolean("isPrivacy", false);

        Log.i("SplashActivity", "checkPrivacy: "+isPrivacy );
        // The editor is kept in a field because the confirm handler in showPrivacyDialog uses it
        // to save consent, so checkPrivacy has to run before that dialog appears.
        this.editor = sharedPreferences.edit();

        if (!isPrivacy) {
            showPrivacyDialog();
        } else {
            delayEntryPage();
        }
    }

    public void jumpToGame() {
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing AppActivity to the front instead of
        // creating another, and the splash then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        if (container != null) container.removeAllViews();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        w.r(this);
        super.onCreate(savedInstanceState);
        SplashActivity.instance = this;
        // requestWindowFeature has to come before setContentView, since Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.contentcontainer);
        checkPrivacy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here, so a newer splash that already took
        // it is not wiped.
        if (instance == this) instance = null;
    }
}
