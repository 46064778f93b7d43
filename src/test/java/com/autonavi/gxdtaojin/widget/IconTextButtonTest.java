package com.autonavi.gxdtaojin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconTextButtonTest {

    @Test
    public void inflatesWithoutAnIconSource() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Delete").build();
        IconTextButton button = new IconTextButton(RuntimeEnvironment.getApplication(), attrs);
        assertNull(button.iconView);
        assertEquals(1, button.getChildCount());
        assertSame(button.textView, button.getChildAt(0));
        assertEquals("Delete", button.textView.getText().toString());
    }
}
