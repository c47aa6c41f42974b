/*
 * Builds FormatEditText directly, with an attribute set that names its formatType, and checks both
 * the shown text and getRawText after setText. field starts KoinSetup each time before it builds
 * the view.
 */
package menu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import com.priravik.R;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.widget.edittext.FormatEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sum and code fields of the menu and money screens: what is typed is shown in the field's format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatEditTextTest {

    private static FormatEditText field(String formatType) {
        Application app = RuntimeEnvironment.getApplication();
        KoinSetup.start(app);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.formatType, formatType).build();
        return new FormatEditText(app, attrs);
    }

    @Test
    public void anAmountKeepsTwoDecimalsWithoutLeadingZeros() {
        FormatEditText sum = field("amount");
        sum.setText("0012,345");
        // Leading zeros are dropped, the comma is read as the decimal point, and digits past two
        // decimals are cut, not rounded: 0012,345 shows 12.34, and the raw text is the same.
        assertEquals("12.34", sum.getText().toString());
        assertEquals("12.34", sum.getRawText());
    }

    @Test
    public void aCardNumberIsShownInGroupsOfFour() {
        FormatEditText card = field("card");
        card.setText("1234-5678 1234 56789");
        // Dashes and spaces in the input are dropped and digits past sixteen are cut: the 17
        // digits typed give 1234567812345678, shown in groups of four.
        assertEquals("1234 5678 1234 5678", card.getText().toString());
        assertEquals("1234567812345678", card.getRawText());
    }
}
