/*
 * An activity that lists the user's tickets and opens a ticket's message screen when one is
 * tapped. Tickets are reloaded through the view model on every resume, and the results come back
 * through showTickets, which switches between the empty-state view and the list. Intent extras can
 * ask the screen to create a ticket or to open a given ticket. Each extra is removed once handled,
 * so a later resume or reload does not act on it again.
 */
package com.priravik.driver.feature.ticketlist

import com.priravik.driver.util.dpToPx
import com.priravik.driver.util.hide
import com.priravik.driver.util.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.priravik.R
import com.priravik.driver.common.views.DividerItemDecoration
import com.priravik.driver.domain.model.Ticket
import com.priravik.driver.feature.ticketmessagelist.TicketMessageListActivity
import com.priravik.driver.helpers.ViewAlphaHelper
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.widget.adapters.DiffAdapter
import com.priravik.driver.widget.holders.TicketViewHolder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.priravik.tools.UiHandler

class TicketListActivity : BaseActivity(), TicketListView {

    /**
     * The view model receives this activity as its TicketListView through Koin parameters and
     * reports loaded tickets back through showTickets.
     */
    private val viewModel: TicketListViewModel by inject { parametersOf(this) }
    private val ticketAdapter = DiffAdapter<Ticket, TicketViewHolder>()

    /**
     * A failure leaves no showTickets call to clear the progress, so this hides it and re-enables
     * the add button.
     */
    override fun onBaseException(e: Exception) {
        super.onBaseException(e)
        showProgress(false)
        findViewById<ImageButton>(R.id.addNewTicket).isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initContent(R.layout.activity_tickets_list)) {
            finish()
            return
        }

        ViewAlphaHelper.setVisibleAnimated(true, findViewById(R.id.emptyListInfo))
        findViewById<android.view.View>(R.id.emptyListInfo).show()

        findViewById<RecyclerView>(R.id.ticketsList).apply {
            layoutManager = LinearLayoutManager(applicationContext)
            ticketAdapter.apply {
                setItemLayout(TicketViewHolder.creator)
                setOnItemClick {
                    clickOnTicket(it)
                }
            }
            adapter = ticketAdapter
            addItemDecoration(DividerItemDecoration(this@TicketListActivity, R.drawable.divider_flat, dpToPx(this@TicketListActivity, 1)))
        }

        // The button stays hidden until the first showTickets call shows it.
        findViewById<FloatingActionButton>(R.id.addNewTicket).also {
            it.hide()
            it.setOnClickListener {
                TicketCreateDialog.launcher.show(supportFragmentManager)
            }
        }

        handleCreateTicketIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replaces the stored intent so that handleCreateTicketIntent and openTicketFromIntent
        // read the new extras instead of the ones from launch.
        setIntent(intent)
        handleCreateTicketIntent()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        headerView?.setTitle(R.string.feedback)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list after returning from a ticket's
        // message screen.
        showProgress(true)
        viewModel.loadTickets()
    }

    override fun showTickets(tickets: List<Ticket>) {
        showProgress(false)
        if (tickets.isEmpty()) {
            findViewById<android.view.View>(R.id.emptyListInfo).show()
            findViewById<android.view.View>(R.id.ticketsList).hide()
        } else {
            findViewById<android.view.View>(R.id.emptyListInfo).hide()
            // toList hands the adapter a list instance separate from the one passed in.
            ticketAdapter.submitList(tickets.toList())
            findViewById<android.view.View>(R.id.ticketsList).show()
        }
        findViewById<android.view.View>(R.id.addNewTicket).show()
        // Runs only after a load, because the requested id must match a ticket that has been
        // loaded.
        openTicketFromIntent(tickets)
    }

    override val rootLayout: CoordinatorLayout
        get() = findViewById(R.id.root)

    private fun openTicketFromIntent(tickets: List<Ticket>) {
        intent?.run {
            // The extra is removed before the lookup, so an id with no matching ticket is still
            // dropped after one attempt.
            getStringExtra(EXTRA_TICKET_ID).takeUnless { it.isNullOrBlank() }?.let { ticketId ->
                removeExtra(EXTRA_TICKET_ID)
                tickets.firstOrNull { it.id == ticketId }?.let {
                    // The click handler reads the ticket from the view's tag
                    View(context).also { dummyTicketView ->
                        dummyTicketView.tag = it
                        clickOnTicket(dummyTicketView)
                    }
                }
            }
        }
    }

    private fun clickOnTicket(v: View) {
        // Throws ClassCastException if the view's tag is not a Ticket.
        val ticket = v.tag as Ticket
        TicketMessageListActivity.launcher.start(this, ticketId = ticket.id)
    }

    private fun handleCreateTicketIntent() {
        intent?.run {
            // Only the exact string "1" triggers creation. With a type id, the message screen
            // opens directly in new-ticket mode. Otherwise the create dialog is posted to the UI
            // handler rather than shown inline.
            if (getStringExtra(EXTRA_CREATE_TICKET) == "1") {
                removeExtra(EXTRA_CREATE_TICKET)
                getStringExtra(EXTRA_CREATE_TICKET_TYPEID)?.let {
                    removeExtra(EXTRA_CREATE_TICKET_TYPEID)
                    TicketMessageListActivity.launcher.start(context, typeId = it, isNew = true)
                } ?: UiHandler.post(Runnable {
                    TicketCreateDialog.launcher.show(supportFragmentManager)
                })
            }
        }
    }

    companion object Navigator {

        private const val EXTRA_TICKET_ID = "id"
        private const val EXTRA_CREATE_TICKET = "createticket"
        private const val EXTRA_CREATE_TICKET_TYPEID = "typeid"

        /**
         * Starts the list with no extras, so neither the create branch nor the open branch runs.
         */
        fun start(context: Context) {
            ActivityLauncher.start(context, TicketListActivity::class.java)
        }

    }

}
