// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A banner reports loaded, on the main looper, when it has a unit id. */
public class BannerView extends BaseBannerView {
    public BannerSize adSize;
    public String adUnitId;
    public AdEventListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    // Takes the height of its ad size, 50 dp when the size gives none.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = adSize != null && adSize.height > 0 ? adSize.height : 50;
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (height * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestData request) {
        if (adUnitId != null && !adUnitId.isEmpty() && adListener != null) {
            new Handler(Looper.getMainLooper()).post(adListener::onLoaded);
        }
    }
}
