/*
 * Robolectric tests that fill an in-memory contacts provider with three numbers, launch the app
 * through its launcher intent, tap the on-screen keypad and check the display text and the
 * matching list. Keys are found by their visible text anywhere in the window. Rows are built
 * straight through the list's adapter, so their text and call buttons can be checked, including
 * with a reused row. launch() runs before every test, so each test starts from an empty display
 * and the same three contacts.
 */
package kr.co.pelnovel.whosenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import contacts.ContactsProvider;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhoseNumberActivityTest {
    private WhoseNumberActivity activity;
    private TextView display;
    private ListView list;

    @Before
    public void launch() {
        // Registering under ContactsContract.AUTHORITY sends Phone.CONTENT_URI to the in-memory
        // stub; this must come before addContact, which writes through the content resolver.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Typing 234 matches Kim's and Park's numbers but not Lee's, and 2345 matches only Park's,
        // since Kim's 1234 is followed by a dash.
        addContact("Kim", "010-1234-5678");
        addContact("Lee", "010-9999-0000");
        addContact("Park", "02-2345-1111");

        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is some other activity.
        assertEquals(WhoseNumberActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        activity = Robolectric.buildActivity(WhoseNumberActivity.class, launcher).setup().get();
        display = (TextView) activity.findViewById(R.id.display_number);
        list = (ListView) activity.findViewById(R.id.lv);
    }

    private void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * findViewsWithText also returns views whose text merely contains the digit, such as the
     * display showing 234, so only a Button whose whole label equals it is taken; a missing key
     * fails the test.
     */
    private Button key(String digit) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, digit, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(digit)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no key " + digit);
    }

    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            key(String.valueOf(digit)).performClick();
        }
    }

    /**
     * Calls the adapter directly instead of relying on the ListView's laid-out children; a
     * non-null convertView exercises the adapter's reuse of an old row.
     */
    private View row(int position, View convertView) {
        return list.getAdapter().getView(position, convertView, list);
    }

    private String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsEmptyDialScreenWithKeypadAndBanner() {
        assertEquals("", display.getText().toString());
        assertEquals(0, list.getCount());
        // key() throws when a digit has no button, so this loop checks that all ten keys exist.
        for (int digit = 0; digit <= 9; digit++) {
            key(String.valueOf(digit));
        }
        // The banner keeps a banner's height, leaving room for the list and the keypad.
        assertTrue(activity.findViewById(R.id.adView).getHeight() < list.getHeight());
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue(activity.findViewById(R.id.btn_delete).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void typingListsContactsWhoseNumberContainsTheText() {
        type("23");
        assertEquals("23", display.getText().toString());
        // Both Kim's and Park's numbers contain 23, yet two digits list nothing.
        assertEquals(0, list.getCount());

        type("4");
        assertEquals("234", display.getText().toString());
        assertEquals(2, list.getCount());
        View first = row(0, null);
        assertEquals("Kim", rowText(first, R.id.name));
        assertEquals("010-1234-5678", rowText(first, R.id.display_number));
        assertEquals("Park", rowText(row(1, null), R.id.name));
    }

    @Test
    public void deleteDropsLastDigitAndRefreshesList() {
        // Only Park's 02-2345-1111 contains 2345.
        type("2345");
        assertEquals(1, list.getCount());

        View delete = activity.findViewById(R.id.btn_delete);
        delete.performClick();
        assertEquals("234", display.getText().toString());
        assertEquals(2, list.getCount());

        delete.performClick();
        // Back to 23, which lists nothing again.
        assertEquals(0, list.getCount());
        delete.performClick();
        delete.performClick();
        // This fifth press comes on an empty display and must leave it empty without failing.
        delete.performClick();
        assertEquals("", display.getText().toString());
    }

    @Test
    public void longPressOnDeleteClearsDisplayAndList() {
        type("234");
        activity.findViewById(R.id.btn_delete).performLongClick();
        assertEquals("", display.getText().toString());
        assertEquals(0, list.getCount());
    }

    @Test
    public void callButtonDialsTheContactTheRowShows() {
        type("234");
        View recycled = row(0, null);
        recycled.findViewById(R.id.btn_select).performClick();
        // getNextStartedActivity removes the intent it returns, so the check below reads the
        // second call.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-1234-5678", call.getDataString());
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Kim's row is reused for Park, so the button must dial the number the row now shows, not
        // the one it first showed.
        row(1, recycled).findViewById(R.id.btn_select).performClick();
        assertEquals("tel:02-2345-1111", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
