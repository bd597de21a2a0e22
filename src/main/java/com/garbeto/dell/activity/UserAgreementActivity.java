/*
 * Shows Constants.USERAGREEMENT in the user agreement layout, and a ScrollingMovementMethod lets
 * long text scroll by touch. The first clickable span in SecondActivity's notice dialog opens this
 * screen.
 */
package com.garbeto.dell.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.laosan.game.R;
import com.garbeto.dell.constant.Constants;

public class UserAgreementActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement);
        TextView textView = findViewById(R.id.userAgreement);
        textView.setText(Constants.USERAGREEMENT);
        textView.setMovementMethod(new ScrollingMovementMethod());
    }
}
