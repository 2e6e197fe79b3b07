/*
 * Two-level holder for the cached cross-promotion response: ResponseModel holds a PromotionModel,
 * which holds the list of CrossAppsModel entries. Each level's toString nests the level below it.
 * MainActivity treats a null or empty list as having no promotion data and marks the daily sync as
 * due.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.custom;

import java.util.List;

public class ResponseModel {

    public static class PromotionModel {
        private List<CrossAppsModel> CrossApps;

        public List<CrossAppsModel> getCrossApps() {
            return CrossApps;
        }

        public void setCrossApps(List<CrossAppsModel> crossApps) {
            CrossApps = crossApps;
        }

        @Override
        public String toString() {
            return "ResponseModel{" + "CrossApps=" + CrossApps + '}';
        }
    }

    private PromotionModel CrossPromotion;

    public PromotionModel getCrossPromotion() {
        return CrossPromotion;
    }

    public void setCrossPromotion(PromotionModel crosspromotion) {
        CrossPromotion = crosspromotion;
    }

    @Override
    public String toString() {
        return "ResponseModel{" + "CrossPromotion=" + CrossPromotion + '}';
    }
}
