/*
 * Waits up to 60 s for the home page to load and for the home list to have rows, then prints the
 * chosen provider's label, each row's title, the row's item titles indented by three spaces, and
 * the provider choices.
 */
package com.elvarex.cloudstream3

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.mvvm.Resource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: runs the launcher activity with the local server and prints the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartApp : ServerTest() {
    @Test
    fun start() {
        val activity = launch(MainActivity::class.java).get()
        waitUntil(60_000, "the home page") { activity.viewModel.page.value is Resource.Success && activity.homeBinding.homeMasterRecycler.childCount > 0 }
        val recycler = activity.homeBinding.homeMasterRecycler
        // measure(0, 0) passes unspecified size specs, and the 20000 px tall layout that follows
        // lets rows far down the list bind too.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 20000)
        println("\n===== Home screen: ${activity.homeBinding.homeChangeApi.text} =====")
        for (i in 0 until recycler.childCount) {
            val row = recycler.getChildAt(i)
            println("## " + row.findViewById<TextView>(R.id.home_parent_item_title).text)
            println(row.findViewById<TextView>(R.id.home_child_title).text.lines().joinToString("\n") { "   $it" })
        }
        println("Providers: " + activity.providerChoices().joinToString())
    }
}
