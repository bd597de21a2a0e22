package com.garbeto.common.service;

import android.content.Context;

public interface AdLogService {
    void addLog(Context context, String tag, String message);
    void addClickLog(Context context);
}
