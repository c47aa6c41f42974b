/*
 * Unit-tests ChannelsReducer as a pure state transition. Each test feeds a state and a message to
 * reduce and inspects the returned Next: its state, its effects and its news. The effects are only
 * counted here; none of them is executed.
 */
package tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priravik.feature.chat.channels.presentation.ActiveStateMessage;
import com.priravik.feature.chat.channels.presentation.ChannelsFailedMessage;
import com.priravik.feature.chat.channels.presentation.ChannelsLoadedMessage;
import com.priravik.feature.chat.channels.presentation.ChannelsLoader;
import com.priravik.feature.chat.channels.presentation.ChannelsNews;
import com.priravik.feature.chat.channels.presentation.ChannelsReducer;
import com.priravik.feature.chat.channels.presentation.ChannelsState;
import com.priravik.feature.chat.channels.presentation.SearchMessage;
import com.priravik.feature.chat.channels.ui.ChannelItem;
import com.priravik.tea.Next;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The channel list's rules: loading on becoming visible, the search filter, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsReducerTest {
    /**
     * The reducer gets a real ChannelsLoader built on the Robolectric application context, and
     * both tests share it.
     */
    private final ChannelsReducer reducer = new ChannelsReducer(new ChannelsLoader(RuntimeEnvironment.getApplication()));

    @Test
    public void becomingVisibleLoadsOnceAndSearchFiltersByName() {
        // Becoming visible from an empty state turns progress on and yields exactly one effect,
        // the load.
        Next<ChannelsState, ?, ChannelsNews> next = reducer.reduce(new ChannelsState(), new ActiveStateMessage(true));
        assertTrue(next.getState().getProgress());
        assertEquals(1, next.getEffects().size());
        // The same visibility message on the loading state yields no effect, so a repeated
        // visibility signal does not start a second load.
        assertEquals(0, reducer.reduce(next.getState(), new ActiveStateMessage(true)).getEffects().size());

        // A loaded list ends the progress; the two items have different names, so the search below
        // can tell them apart.
        ChannelsState loaded = reducer.reduce(next.getState(), new ChannelsLoadedMessage(Arrays.asList(
                new ChannelItem("1", "Dispatcher", 2, 50, true), new ChannelItem("2", "North drivers", 0, -1, false)))).getState();
        assertFalse(loaded.getProgress());
        // The query " north" has a leading space and is lower case, yet it keeps only "North
        // drivers" (id "2"). So for this input the filter ignores the surrounding space and the
        // letter case.
        ChannelsState searched = reducer.reduce(loaded, new SearchMessage(" north")).getState();
        assertEquals(1, searched.getVisibleChannels().size());
        assertEquals("2", searched.getVisibleChannels().get(0).getId());
    }

    @Test
    public void aFailedLoadEndsTheProgressAndTellsTheScreen() {
        ChannelsState loading = reducer.reduce(new ChannelsState(), new ActiveStateMessage(true)).getState();
        // The failure's exception message travels unchanged into the ShowError news.
        Next<ChannelsState, ?, ChannelsNews> next = reducer.reduce(loading, new ChannelsFailedMessage(new Exception("No session")));
        assertFalse(next.getState().getProgress());
        // ShowError is compared with equals, so it must have value equality for this assertion to
        // hold.
        assertEquals(new ChannelsNews.ShowError("No session"), next.getNews().get(0));
    }
}
