/*
 * Builds request dialogs with DialogFactory on a TVAboutActivity used only as a host context, and
 * checks their load text. An empty string gives the default text, and any other text is shown as
 * given. The second dialog is never shown, which proves the text is set when the dialog is built.
 */
package com.zalmelio.meitu.yshow.bean;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.hlxwdsj.bj.vz.R;
import com.zalmelio.meitu.TVAboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    @Test
    public void emptyTextShowsTheDefault() {
        Activity activity = Robolectric.setupActivity(TVAboutActivity.class);
        Dialog dialog = DialogFactory.creatRequestDialog(activity, "");
        dialog.show();
        assertEquals("正在更新...", ((TextView) dialog.findViewById(R.id.tvLoad)).getText().toString());
        assertEquals("加载中", ((TextView) DialogFactory.creatRequestDialog(activity, "加载中")
                .findViewById(R.id.tvLoad)).getText().toString());
    }
}
