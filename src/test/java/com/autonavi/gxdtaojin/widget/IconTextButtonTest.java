/*
 * Builds the button straight from an attribute set, with and without an icon source, and checks
 * its children. Without an icon there is no icon view and the text view is the only child. With an
 * icon, after the icon position is changed and refresh is called, the text comes first and the
 * icon second.
 */
package com.autonavi.gxdtaojin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.AttributeSet;

import com.autonavi.gxdtaojin.R;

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
        // A missing icon adds no placeholder child; the text view alone is attached.
        assertEquals(1, button.getChildCount());
        assertSame(button.textView, button.getChildAt(0));
        assertEquals("Delete", button.textView.getText().toString());
    }

    @Test
    public void refreshLaysOutTheInflatedIconAndTextAgain() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Navigate")
                .addAttribute(R.attr.iconSrc, "@drawable/ic_go_guide").build();
        IconTextButton button = new IconTextButton(RuntimeEnvironment.getApplication(), attrs);
        button.setIconPosition(2); // the icon moves after the text
        // refresh must re-add the already inflated views in the new order; the count of 2 shows no
        // duplicates are left behind.
        button.refresh();
        assertEquals(2, button.getChildCount());
        assertSame(button.textView, button.getChildAt(0));
        assertSame(button.iconView, button.getChildAt(1));
    }
}
