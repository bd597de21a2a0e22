package com.garbeto.adn;

import android.content.Context;

import com.garbeto.common.ServiceImpl.AdLogServiceImpl;
import com.garbeto.common.service.AdLogService;

/**
 * Base of the ad services: the context they show on and the log service they report to.
 */
public abstract class AdAbstract implements AdService {
    protected Context context;
    protected AdLogService adLogService = new AdLogServiceImpl();

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    // 点击次数 +1
    public void addClickLog() {
        adLogService.addClickLog(context);
    }
}
