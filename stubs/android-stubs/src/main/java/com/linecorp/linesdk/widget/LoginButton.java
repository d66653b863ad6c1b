/*
 * Stand-in for the LINE SDK's LoginButton (com.linecorp.linesdk.widget), which no registry here
 * serves: a sign-in button in the real SDK; here a plain TextView that layouts can declare.
 */
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoginButton extends TextView {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
