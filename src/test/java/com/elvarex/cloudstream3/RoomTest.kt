/*
 * Drives the watch-room screens under Robolectric with the Firebase Realtime Database client. The
 * tests cover creating and joining rooms from the entry dialog, admin roles and renaming from the
 * member popup, dialogs kept across recreation, join errors shown as toasts, deleting a room after
 * its host leaves, writes made by RoomManager after leaving, and chat order. The helpers enter,
 * memberActions, rows and chatRows turn screen state into values to assert on, and waitUntil runs
 * the main looper until the changes from the database show up. Room limits are set as system
 * properties and cleared after each test.
 */
package com.elvarex.cloudstream3

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.room.RoomManager
import com.elvarex.cloudstream3.room.RoomMember
import com.elvarex.cloudstream3.ui.room.RoomActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoomTest : ServerTest() {
    /**
     * System properties are global to the JVM, so a limit left set here would also apply to tests
     * that run later.
     */
    @After
    fun clearSettings() {
        System.clearProperty("remoteconfig.max_room_members")
        System.clearProperty("remoteconfig.room_auto_delete_seconds")
    }

    private fun RoomActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * session is force-unwrapped, so this throws unless a room was entered first.
     */
    private fun RoomActivity.members(): List<RoomMember> = session!!.uiState.value.members

    /** Opens the room screen and creates (code null) or joins a room from its entry dialog. */
    private fun enter(code: String?): RoomActivity {
        val activity = launch(RoomActivity::class.java).get()
        // Right after launch, the latest dialog is expected to be the room entry dialog.
        val entry = ShadowDialog.getLatestDialog()
        if (code == null) {
            entry.findViewById<View>(R.id.btn_create_room).performClick()
        } else {
            entry.findViewById<EditText>(R.id.input_room).setText(code)
            entry.findViewById<View>(R.id.btn_join_room).performClick()
        }
        // The wait ends on either a room code or any toast. A failed join therefore returns at
        // once with the activity still open, and a toast left from an earlier call would end it
        // early, which is why joinErrorsReachTheUser resets toasts between tries.
        waitUntil(message = "the room screen") { activity.text(R.id.room_code_text).isNotEmpty() || ShadowToast.getLatestToast() != null }
        return activity
    }

    /**
     * A RecyclerView only has child rows after it is measured and laid out. An exact 1000 px width
     * and a height of up to 4000 px binds the rows that fit, and rows lower than 4000 px would be
     * missed.
     */
    private fun rows(manager: FragmentManager, tag: String, recyclerId: Int): RecyclerView {
        val recycler = (manager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<RecyclerView>(recyclerId)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1000, 4000)
        return recycler
    }

    /** Long-presses [name]'s row in [activity]'s member popup and gives the action dialog. */
    private fun memberActions(activity: RoomActivity, name: String): DialogFragment {
        activity.findViewById<View>(R.id.member_pill).performClick()
        waitUntil(message = "the member popup") { activity.supportFragmentManager.findFragmentByTag("members")?.view != null }
        val popup = activity.supportFragmentManager.findFragmentByTag("members") as DialogFragment
        val recycler = rows(activity.supportFragmentManager, "members", R.id.popup_member_recycler)
        // The name must match exactly; first throws NoSuchElementException when no row shows it.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.member_name).text == name }
        row.performLongClick()
        // The action dialog is a child of the popup, so it is looked up through the popup's
        // childFragmentManager and not the activity's.
        waitUntil(message = "the member actions") { popup.childFragmentManager.findFragmentByTag("memberAction")?.view != null }
        return popup.childFragmentManager.findFragmentByTag("memberAction") as DialogFragment
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null if there is
     * none.
     */
    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun hostAndGuestShareARoomItsMembersAndRoles() {
        val host = enter(null)
        val code = host.text(R.id.room_code_text)
        // Six characters; joinErrorsReachTheUser cuts this code to five to get an invalid one.
        assertEquals(6, code.length)

        val first = enter(code)
        waitUntil(message = "two members") { host.text(R.id.member_count_text) == "2" && first.text(R.id.member_count_text) == "2" }
        // The first guest leaves before the next joins, so the host must be back to one member
        // before the link join below.
        close(first)
        waitUntil(message = "the guest's leave") { host.members().size == 1 }

        // Joins through a link that holds the code in lowercase; the screen must still show the
        // code exactly as the host got it.
        val guest = enter("https://rooms.example/join/${code.lowercase()}")
        assertEquals(code, guest.text(R.id.room_code_text))
        waitUntil(message = "two online members") {
            listOf(host, guest).all { a -> a.text(R.id.member_count_text) == "2" && a.members().all { it.online } }
        }
        val guestName = guest.session!!.myName

        val makeAdmin = memberActions(host, guestName)
        // The host sees the "Make Admin" action for a viewer; once the role is admin, the same
        // entry must read "Remove Admin".
        assertEquals("Make Admin", makeAdmin.requireView().findViewById<TextView>(R.id.mm_admin_title).text)
        makeAdmin.requireView().findViewById<View>(R.id.mm_action_admin).performClick()
        waitUntil(message = "the admin role") { listOf(host, guest).all { a -> a.members().single { it.uid == guest.myUid() }.role == "admin" } }
        (host.supportFragmentManager.findFragmentByTag("members") as DialogFragment).dismiss()

        val removeAdmin = memberActions(host, guestName)
        assertEquals("Remove Admin", removeAdmin.requireView().findViewById<TextView>(R.id.mm_admin_title).text)
        removeAdmin.requireView().findViewById<View>(R.id.mm_action_admin).performClick()
        waitUntil(message = "the viewer role") { listOf(host, guest).all { a -> a.members().single { it.uid == guest.myUid() }.role == "viewer" } }

        val own = memberActions(guest, guestName)
        // On a member's own row the admin action is hidden, so only renaming is checked here.
        assertEquals(View.GONE, own.requireView().findViewById<View>(R.id.mm_action_admin).visibility)
        own.requireView().findViewById<View>(R.id.mm_action_rename).performClick()
        // The rename prompt is expected to be the latest dialog and an AlertDialog; its field is
        // found by walking the window's views.
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        firstEditText(rename.window!!.decorView)!!.setText("Guesty")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(message = "the new name") { listOf(host, guest).all { a -> a.members().any { it.uid == guest.myUid() && it.name == "Guesty" } } }
    }

    @Test
    fun memberDialogsKeepTheirMembersWhenRebuilt() {
        val controller = launch(RoomActivity::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_create_room).performClick()
        waitUntil(message = "the room") { controller.get().text(R.id.room_code_text).isNotEmpty() }
        // The name is read before recreate, because after recreate controller.get() returns the
        // new activity.
        val name = controller.get().session!!.myName
        memberActions(controller.get(), name)
        // Recreating the activity, as a configuration change does, must bring back both the popup
        // and the action dialog nested inside it.
        controller.recreate()
        val rebuilt = controller.get().supportFragmentManager
        waitUntil(message = "the rebuilt popup") { rebuilt.findFragmentByTag("members")?.view != null }
        val popup = rebuilt.findFragmentByTag("members") as DialogFragment
        assertEquals("Room Members (1)", popup.requireView().findViewById<TextView>(R.id.member_popup_title).text.toString())
        val actions = popup.childFragmentManager.findFragmentByTag("memberAction") as DialogFragment
        // startsWith allows more text after the name in this field.
        assertTrue(actions.requireView().findViewById<TextView>(R.id.mm_name).text.startsWith(name))
        actions.requireView().findViewById<View>(R.id.mm_btn_close).performClick()
        waitUntil(message = "the closed actions") { popup.childFragmentManager.findFragmentByTag("memberAction") == null }
    }

    @Test
    fun joinErrorsReachTheUser() {
        val host = enter(null)
        val code = host.text(R.id.room_code_text)

        // Five of the six characters, which the screen must reject as an invalid code.
        enter(code.take(5))
        assertEquals("Invalid room code", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Picks a six-letter code that is surely not the real one: if the host's code were ZZZZZZ,
        // YYYYYY would be tried.
        enter("ZZZZZZ".takeIf { it != code } ?: "YYYYYY")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Room not found"))
        ShadowToast.reset()
        // With the host already in, a limit of one member makes this join fail, and the refused
        // screen must show no room code.
        System.setProperty("remoteconfig.max_room_members", "1")
        val refused = enter(code)
        assertEquals("Room is full", ShadowToast.getTextOfLatestToast())
        assertEquals("", refused.text(R.id.room_code_text))
    }

    @Test
    fun hostLeavingRemovesTheRoomAfterTheConfiguredDelay() {
        // Set before the room is created, so the host's leave below uses a 1 s delay; the 10 s
        // wait leaves plenty of margin.
        System.setProperty("remoteconfig.room_auto_delete_seconds", "1")
        val host = enter(null)
        val code = host.text(R.id.room_code_text)
        val room = FirebaseDatabase.getInstance().getReference("rooms/$code")
        assertTrue(room.get().result.exists())
        close(host)
        waitUntil(10_000, "the room's deletion") { !room.get().result.exists() }
    }

    @Test
    fun aLeftRoomTakesNoWritesAndAReturningHostKeepsIt() = runBlocking {
        System.setProperty("remoteconfig.room_auto_delete_seconds", "1")
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val db = FirebaseDatabase.getInstance()
        val host = RoomManager(db, scope)
        val guest = RoomManager(db, scope)
        val code = host.createRoom("", "hostuid", "Host")!!
        guest.joinRoom(code, "guestuid", "Guest")
        guest.leaveRoom()
        // A rename after leaving must not write the member back; the check for guestuid below
        // fails if it does.
        guest.changeDisplayName("Renamed")
        host.leaveRoom()
        // The host rejoins within the 1 s delete delay. The room's meta must still exist 2.5 s
        // later, past that delay, so the rejoin has to stop the deletion.
        host.joinRoom(code, "hostuid", "Host")
        Thread.sleep(2_500)
        assertTrue(db.getReference("rooms/$code/meta").get().result.exists())
        assertFalse(db.getReference("rooms/$code/members/guestuid").get().result.exists())
        host.leaveRoom()
        // Cancelling the scope stops any work RoomManager left running, so it does not outlive
        // this test.
        scope.cancel()
    }

    private fun RoomActivity.send(message: String) {
        findViewById<EditText>(R.id.chat_input).setText(message)
        findViewById<View>(R.id.chat_send).performClick()
    }

    /** Each chat row as (sent or received, text, host badge shown). */
    private fun RoomActivity.chatRows(): List<Triple<Boolean, String, Boolean>> {
        val recycler = findViewById<RecyclerView>(R.id.chat_recycler)
        // Measuring and laying out binds the rows; an 8000 px height fits these few messages.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1000, 8000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            val badge = row.findViewById<View>(R.id.chat_host_badge)
            // Only received rows have a badge view, so a missing badge marks the row as sent by
            // this side.
            Triple(badge == null, row.findViewById<TextView>(R.id.chat_text).text.toString(), badge?.visibility == View.VISIBLE)
        }
    }

    @Test
    fun chatMessagesReachEveryoneInOrder() {
        val host = enter(null)
        val guest = enter(host.text(R.id.room_code_text))
        host.send("hello")
        guest.send("hi host")
        // A message of only spaces must not be sent; the expected list below leaves it out.
        guest.send("   ")
        host.send("ready?")
        guest.send("yes")
        val texts = listOf("hello", "hi host", "ready?", "yes")
        waitUntil(message = "four messages") { listOf(host, guest).all { it.chatRows().map { row -> row.second } == texts } }
        // On the host's side its own messages, the first and third, are sent rows; the guest's
        // side shows the reverse pattern.
        assertEquals(listOf(true, false, true, false), host.chatRows().map { it.first })
        assertEquals(listOf(false, true, false, true), guest.chatRows().map { it.first })
        // the host's messages carry the host badge on the guest's side; the guest's carry none
        assertEquals(listOf(true, true), guest.chatRows().filter { !it.first }.map { it.third })
        assertEquals(listOf(false, false), host.chatRows().filter { !it.first }.map { it.third })
    }
}
