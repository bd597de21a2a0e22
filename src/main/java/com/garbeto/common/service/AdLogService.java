/*
 * Declares two logging calls, one taking string values and one taking only a Context.
 */
package com.garbeto.common.service;

import android.content.Context;

public interface AdLogService {
    void addLog(Context context, String systemes, String ecpm);
    void addClickLog(Context context);
}
