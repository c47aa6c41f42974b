/*
 * Plants a Timber tree that records the first word of each message tagged Analytics, runs a
 * command flow through the tracker and compares the recorded event names. The tree is uprooted
 * after each test because Timber's planted trees are global.
 */
package order

import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber
import vm.ActiveTimeTracker
import vm.Command

/** The screen's first coming to the front is tracked once ("cTimeActive"), each leaving every time ("sTimeActive"). */
class ActiveTimeTrackerTest {
    private val events = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only the text before the first space is kept, so event names compare without their
            // details.
            if (tag == "Analytics") events += message.substringBefore(' ')
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun activeOnceInactiveEachTime() = runBlocking {
        Timber.plant(tree)
        val tracker = ActiveTimeTracker(lazy { AnalyticsTracker() })
        val active = Command.ActivityCommand.Active
        val inactive = Command.ActivityCommand.Inactive
        // The string is a command that must produce no event; toList drives the flow to its end
        // before the check.
        tracker.transform(flowOf(active, "other", inactive, active, inactive)).toList()
        assertEquals(listOf("cTimeActive", "sTimeActive", "sTimeActive"), events)
    }
}
