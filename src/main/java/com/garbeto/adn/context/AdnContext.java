/*
 * Keeps one shared ad-network service per button value and fans lifecycle calls out to them. The
 * static block registers the four services once. init hands each one the context and starts its
 * SDK, getAd rebinds the context of the chosen service before returning it, and destroy releases
 * every service. Callers should run init before showing ads so each SDK is ready.
 */
package com.garbeto.adn.context;

import android.content.Context;

import com.garbeto.adn.AdService;
import com.garbeto.adn.bd.BdAdServiceImpl;
import com.garbeto.adn.csj.CsjAdServiceImpl;
import com.garbeto.adn.ks.KSAdServiceImpl;
import com.garbeto.adn.ylh.YlhAdServiceImpl;
import com.garbeto.cavas.ButtonEnum;

import java.util.HashMap;
import java.util.Map;

public class AdnContext {

    public static final Map<ButtonEnum, AdService> adServices = new HashMap<>();
    static {
        adServices.put(ButtonEnum.BD, new BdAdServiceImpl());
        adServices.put(ButtonEnum.CSJ, new CsjAdServiceImpl());
        adServices.put(ButtonEnum.KS, new KSAdServiceImpl());
        adServices.put(ButtonEnum.YLH, new YlhAdServiceImpl());

    }
    /**
     * Only the four keys registered above return a service. The context set here replaces whatever
     * an earlier getAd or init stored in that shared instance.
     */
    public static AdService getAd(ButtonEnum buttonEnum, Context context) {
        AdService adService =  adServices.get(buttonEnum);
        adService.setContext(context);
        return adService;
    }

    public static void destroy() {
        for (Map.Entry<ButtonEnum, AdService> entry : adServices.entrySet()) {
            AdService adService = entry.getValue();
            adService.destroy();
        }
    }

    public static void init(Context context) {
        for (Map.Entry<ButtonEnum, AdService> entry : adServices.entrySet()) {
            AdService adService = entry.getValue();
            adService.setContext(context);
            adService.init();
        }

    }
}
