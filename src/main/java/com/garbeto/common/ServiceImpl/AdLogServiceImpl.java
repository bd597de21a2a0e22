package com.garbeto.common.ServiceImpl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garbeto.common.entity.AdLog;
import com.garbeto.common.entity.ClickState;
import com.garbeto.common.service.AdLogService;
import com.garbeto.util.OkHttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class AdLogServiceImpl implements AdLogService {


    @Override
    public void addLog(Context context, String systemes, String ecpm) {
        post(new AdLog(context, systemes, ecpm), "https://admin.adservice.example/api/user/adLog");
    }

    @Override
    public void addClickLog(Context context) {
        post(new ClickState(context), "https://admin.adservice.example/api/user/phoneAdvice");
    }

    private void post(Object log, String url) {
        // 使用 OkHttpUtil 发送网络请求
        FormBody.Builder formBody = new FormBody.Builder();
        // Fastjson leaves null fields out of the JSON by default, so no form entry is added for a
        // null log value.
        String json = JSON.toJSONString(log);
        Map<String, String> adLogMap = JSON.parseObject(json, Map.class);

        // Each log field name becomes a form parameter name, so renaming a field changes the
        // request.
        adLogMap.entrySet().forEach(kv -> {
            // 将参数添加到请求体中
            formBody.add(kv.getKey(), kv.getValue());
        });
        OkHttpUtil.post(url, formBody.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { // 请求失败
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException { // 请求成功
                response.close();
            }
        });
    }
}
