/*
 * Entry screen that requests permissions and then picks a login flow. With no stored token, a
 * notice dialog leads to a credentials dialog. Its confirm button posts the account and password,
 * and on code 1 the token, credentials, login date and daily count are saved and the main layout
 * is shown. With a token, reqLogin re-posts the saved credentials at most once per calendar day,
 * refreshing the token and loginDate. The image button opens MainActivity.
 */
package com.garbeto.dell.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.laosan.game.R;
import com.garbeto.adn.csj.TToast;
import com.garbeto.common.entity.Resp;
import com.garbeto.permission.PerMainActivity;
import com.garbeto.util.DateUtil;
import com.garbeto.util.OkHttpUtil;
import com.garbeto.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SecondActivity extends PerMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // context must be assigned before the toasts and preference calls below use it.
        context=this;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
        }
        // The flag is saved right after the call, so requestPermission runs only while the flag is
        // still false, whatever the user grants.
        if (!SharedPreferencesUtils.getBoolean(this, "requestPermission", false)) {
            requestPermission();
            SharedPreferencesUtils.saveBoolean(this, "requestPermission", true);
        }
        // Opens the system write-settings screen for this package, and setup continues without
        // waiting for the result.
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // A null token means the first-run dialogs. Otherwise the daily background re-login runs.
        if (SharedPreferencesUtils.getString(this, "token", null) == null) {
            showPrivacyDialog();
        } else {
            reqLogin();
        }
        setContentView(R.layout.activity_main);
        setContentView(R.layout.activity_main);
        ImageButton button = findViewById(R.id.button);
        // The layout may lack the button, hence the null check.
        if (button != null) {
            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentMain();
                }
            });
        }
    }
    /**
     * The dialog cannot be cancelled, so the user must pick 同意, which opens the credentials
     * dialog, or 退出, which finishes this activity.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("用户须知");
        // 获取协议文本
        SpannableString message = new SpannableString("欢迎您进人《示例应用》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《用户协议》和《隐私政策》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。点击“同意”即表示您已阅读完毕并同意上述协议和政策中的全部内容。");
        // Clickable ranges are fixed character offsets into message, here 52 up to but not
        // including 58. Editing the message text shifts which characters respond to taps.
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 用户协议的点击事件
                start(UserAgreementActivity.class);
            }
        }, 52, 58,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置第二个可点击的范围
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 隐私政策的点击事件
                start(PrivacyActivity.class);
            }
        }, 60, 65,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setMessage(message); // 设置协议消息

        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showInputDialog();
            }
        });

        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户选择退出，关闭当前页面
                finish();
            }
        });
        AlertDialog dialog = builder.setCancelable(false).create();  // 禁止外部点击关闭
        dialog.setCanceledOnTouchOutside(false); // 禁用点击外部关闭
        dialog.show();
        // 使消息支持点击
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    /**
     * The dialog has no built-in buttons and cannot be cancelled. It stays open until a successful
     * login dismisses it in login's callback.
     */
    private void showInputDialog() {
        // 创建自定义对话框的布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.custom_info, null);

        // 获取输入框和按钮
        final EditText account = dialogView.findViewById(R.id.account);
        final EditText password = dialogView.findViewById(R.id.password);
        Button confirmButton = dialogView.findViewById(R.id.confirm_button);

        // 创建对话框
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .show();
        dialog.setCanceledOnTouchOutside(false);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field values are read at click time, so each tap sends the current contents.
                login(account.getText().toString(),password.getText().toString(),dialog);

            }
        });
    }

    /**
     * Emptiness is checked before trimming. Only the sent values are trimmed, while the untrimmed
     * ones are saved on success: an account of " bob " is sent as "bob" but stored as " bob ". A
     * whitespace-only field passes the check and is sent as "".
     */
    public void login(String act, String pwd, AlertDialog dialog) {
        if (!act.isEmpty()&&!pwd.isEmpty()){
            String url = "https://login.example/api/user/login";
            RequestBody requestBody = new FormBody.Builder().add("account", act.trim()).add("password", pwd.trim()).build();
            OkHttpUtil.post(url, requestBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Toasts and views are touched only inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TToast.show(context,"网络错误,请联系管理员！！");
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread, and parsing happens on the UI
                    // thread.
                    final String res = response.body().string();
                    runOnUiThread(()->{
                        Resp resp;
                        try {
                            // Malformed JSON becomes null and ends in the generic error toast.
                            resp = JSON.parseObject(res, Resp.class);
                        } catch (JSONException e) {
                            resp = null;
                        }
                        // Checks run in order: no parse, then missing data, which shows the server
                        // message, then code 1. A response with data and any other code shows
                        // nothing and leaves the dialog open.
                        if (resp==null){
                            TToast.show(context,"服务端返回异常！！");
                        } else if (resp.getData()==null) {
                            TToast.show(context,resp.getMsg());
                        } else if (resp.getCode()==1) {
                            // 登录成功记录token
                            TToast.show(context,resp.getMsg());
                            String token = resp.getData().getUserinfo().getToken();
                            SharedPreferencesUtils.saveString(context, "token", token);
                            // 存储登录账号和密码用来登录使用
                            SharedPreferencesUtils.saveString(context, "account", act);
                            SharedPreferencesUtils.saveString(context, "password", pwd);
                            // 设置并保存每天广告次数
                            String currentDate = DateUtil.getCurrentDate(new Date());
                            // loginDate is what reqLogin compares against today's date to skip a
                            // second request.
                            SharedPreferencesUtils.saveString(context, "loginDate", currentDate);
                            int dayshow = resp.getData().getUserinfo().getDayshow();
                            SharedPreferencesUtils.saveInt(context, "dayshow", dayshow);
                            // The layout is set again after dismissal, so the button must be
                            // looked up and bound again, the same wiring as in onCreate.
                            dialog.dismiss();
                            setContentView(R.layout.activity_main);
                            ImageButton button = findViewById(R.id.button);
                            if (button != null) {
                                button.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intentMain();
                                    }
                                });
                            }
                        }


                    });
                }
            });
        }else{
            TToast.show(context,"请输入账号和密码");
        }


    }

    /**
     * Silent daily refresh: it returns early when loginDate already equals today. Stored
     * credentials default to empty strings if never saved.
     */
    public void reqLogin() {
        // 今天已登录过则不再请求
        if (SharedPreferencesUtils.getString(context, "loginDate", "").equals(DateUtil.getCurrentDate(new Date()))) {
            return;
        }
        String account = SharedPreferencesUtils.getString(context, "account", "");
        String password = SharedPreferencesUtils.getString(context, "password", "");
        String url = "https://login.example/api/user/login";
        RequestBody requestBody = new FormBody.Builder().add("account", account).add("password", password).build();
        OkHttpUtil.post(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only network failures are reported. Bad responses are ignored, so loginDate
                // keeps its old value and the next launch tries again.
                runOnUiThread(()->TToast.show(context,"网络错误,请联系管理员！！"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing and saving happen on the callback thread, since no view is touched.
                final String res = response.body().string();
                Resp resp;
                try {
                    resp = JSON.parseObject(res, Resp.class);
                } catch (JSONException e) {
                    resp = null;
                }
                // A failed parse, missing data or a code other than 1 ends quietly.
                if (resp == null || resp.getData() == null || resp.getCode() != 1) {
                    return;
                }
                // Only the token and loginDate are refreshed here. dayshow and the credentials
                // keep their saved values.
                String token = resp.getData().getUserinfo().getToken();
                SharedPreferencesUtils.saveString(context, "token", token);
                SharedPreferencesUtils.saveString(context, "loginDate", DateUtil.getCurrentDate(new Date()));
            }
        });

    }
    /**
     * This activity is not finished, so back returns here.
     */
    public void intentMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    /**
     * Opens the given activity class with an explicit intent. The agreement and privacy spans use
     * it.
     */
    private void start(Class c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
    }

}
