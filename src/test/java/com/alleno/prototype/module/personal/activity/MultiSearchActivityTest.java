/*
 * Tests the contacts tab search. The test opens the tab through ContactFragmentTest.openTab and
 * follows the screen started from ContactFragmentTest.openedFrom. It then searches a one-character
 * word and checks both the result list and the word stored in Room. setUp clears the tab info list
 * held by MessageDataEx before each test.
 */
package com.alleno.prototype.module.personal.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.contacts.fragment.ContactFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.fragment.ContactFragment;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.room.RoomDbApp;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerTestRunner;

/** The search of the contacts tab: doctors and departments found, the word kept in the search history (Room). */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MultiSearchActivityTest {

    /**
     * MessageDataEx keeps tab info outside the activity, so it is cleared before each test.
     */
    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchFindsTheDoctorAndKeepsTheWord() throws Exception {
        ContactFragment tab = ContactFragmentTest.openTab();
        tab.requireView().findViewById(R.id.iv_right).performClick();
        // Tapping iv_right on the tab must start MultiSearchActivity from the activity that hosts
        // the tab.
        Intent intent = nextScreen(ContactFragmentTest.openedFrom);
        assertEquals(MultiSearchActivity.class.getName(), intent.getComponent().getClassName());
        MultiSearchActivity search = Robolectric.buildActivity(MultiSearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.cet_search);
        field.setText("赵");
        // The search runs on the IME search action, not on text change.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // texts gathers the tv_contact_dept texts of the result rows. The expected doctor's name
        // must appear among them.
        assertTrue(waitFor(() -> texts(search.findViewById(R.id.rcv_search_result), R.id.tv_contact_dept).contains("赵磊")));
        // The first row of the group DAO must hold the searched word.
        assertEquals("赵", RoomDbApp.Companion.getDatabase().getGroupDao().getAll().get(0).getInputWord());
    }
}
