/*
 * Loads a feed ad and displays it in a bottom-anchored container laid over the activity's content.
 * When ads are enabled, the constructor builds the listeners, then the views and the controller,
 * and starts a load immediately. The load callback only stores the first ad in the controller;
 * nothing appears until showAd runs. showAd makes the ad view visible and, for express ads,
 * attaches the render listener and renders. A successful render then moves the ad view into
 * innerContainer. hideAd makes the view invisible again without releasing the ad.
 */
package ad.loaders;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.kwad.sdk.utils.bm;

import java.util.List;

import org.mitalia.buss.AdConfig;
import org.mitalia.buss.JsBridgeUtils;

import ad.loaders.core.controller.FeedAdController;

public class FeedAdLoader {
    private static final String TAG = "FeedAdLoader";

    private Activity activity;
    private String slotId;

    public LinearLayout outerContainer;
    public RelativeLayout innerContainer;

    private FeedAdController controller;
    private TTAdNative.FeedAdListener loadListener;
    private TTNativeAd.AdInteractionListener interactionListener;
    private MediationExpressRenderListener renderListener;

    public FeedAdLoader(Activity activity) {
        this.activity = activity;
        slotId = AdConfig.getFeedAdId();

        // With ads off no listeners exist, and initialize below also skips the views and the
        // controller, so both containers stay null.
        if (AdConfig.isEnabled()) {
            this.createListeners();
        }

        this.initialize();
    }


    /**
     * The order matters. The container must exist before any render callback can place a view, and
     * the controller needs loadListener, which the constructor built just before.
     */
    private void initialize() {
        if (AdConfig.isEnabled()) {
            this.buildContainer();
            controller = new FeedAdController(this.activity, this.loadListener);
            loadAd();
        }
    }

    public void buildContainer() {
        // The inner container gets full width but only its content's height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The outer container fills the whole content area with bottom gravity, which pushes the
        // wrap-content inner container to the bottom of the screen.
        ll.gravity = Gravity.BOTTOM;

        this.outerContainer = new LinearLayout(this.activity);
        this.outerContainer.setOrientation(LinearLayout.VERTICAL);
        this.outerContainer.setGravity(Gravity.BOTTOM);

        // addContentView lays the container over the existing content instead of replacing it.
        this.activity.addContentView(this.outerContainer, ll);

        // 内层容器承载广告视图，水平居中
        this.innerContainer = new RelativeLayout(this.activity);
        // The ad view is centred horizontally within the full-width row.
        this.innerContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

        this.outerContainer.addView(this.innerContainer, layoutParams);

    }


    public void hideAd() {
        if (!AdConfig.isEnabled()) return;
        bm.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTNativeAd ad = controller.getAd();
                // With no ad available yet, the call only logs and returns without touching any
                // view.
                if (ad == null) {
                    Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                    return;
                }
                // INVISIBLE keeps the view in the layout, so its space stays reserved; showAd sets
                // it back to VISIBLE.
                ad.getAdView().setVisibility(View.INVISIBLE);
            }
        });
    }


    public void createListeners() {
        loadListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list leaves controller.feedAd unchanged, so an earlier ad stays
                // available.
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "feed load success, but list is null");
                    return;
                }
                Log.d(TAG, "feed load success");
                // Only the first ad of the batch is kept. Showing is not started here; a separate
                // showAd call is needed.
                controller.feedAd = ads.get(0);
            }
        };

        renderListener = new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "feed express render fail, errCode: " + code
                        + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d(TAG, "feed express render success");
                // The view is fetched again from the controller rather than taken from the
                // callback's view argument.
                TTNativeAd ad = controller.getAd();
                if (ad != null) {
                    View adView = ad.getAdView();
                    // The view is detached before addView because Android throws
                    // IllegalStateException when adding a view that already has a parent.
                    JsBridgeUtils.removeFromParent(adView);
                    // Clearing first means repeated renders leave exactly one ad view in the
                    // container.
                    innerContainer.removeAllViews();
                    innerContainer.addView(adView);
                    innerContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        interactionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }


    /**
     * 提前加载广告
     */

    public void loadAd() {
        if (AdConfig.isEnabled()) {
                // This is called from initialize, so a request goes out as soon as the loader is
                // built; later calls request again for the same slot.
                controller.loadAd(slotId, 0);
        }
    }


    public void showAd() {
        if (AdConfig.isEnabled()) {
            bm.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TTNativeAd ad = controller.getAd();
                    if (ad == null) {
                        Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                        return;
                    }
                    // Visibility is restored first, which undoes a previous hideAd even for ads
                    // that are not express-rendered.
                    ad.getAdView().setVisibility(View.VISIBLE);
                    MediationNativeManager manager = ad.getMediationManager();
                    // Only express-rendered ads get the render listener and the render call; for
                    // other ads the visibility change is all that showAd does.
                    if (manager != null && manager.isExpress()) {
                        ad.setExpressRenderListener(renderListener);
                        ad.render();
                    }
                }
            });
        }
    }
}
