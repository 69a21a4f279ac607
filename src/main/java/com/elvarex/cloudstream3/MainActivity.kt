/*
 * Shows the chosen provider's home page sections, lets the user switch provider through a dialog,
 * and opens watch-together rooms from the bottom bar. onCreate inflates the home layout into the
 * nav host and observes HomeViewModel: apiName labels the switch button, and each page state
 * refills the section list. The home page loads once with the providers registered so far. A
 * background run then fetches the critical provider, then the rest, reapplies name mappings, sets
 * PluginManager.loadedOnlinePlugins and loads the page again.
 */
package com.elvarex.cloudstream3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.databinding.FragmentHomeBinding
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.plugins.PluginManager
import com.elvarex.cloudstream3.plugins.PreloadedExtensionsManager
import com.elvarex.cloudstream3.plugins.ProviderNameMapper
import com.elvarex.cloudstream3.ui.APIRepository.Companion.noneApi
import com.elvarex.cloudstream3.ui.APIRepository.Companion.randomApi
import com.elvarex.cloudstream3.ui.home.HomeViewModel
import com.elvarex.cloudstream3.ui.room.RoomActivity
import com.elvarex.cloudstream3.utils.AppContextUtils.filterProviderByPreferredMedia
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The start: the home page of the chosen provider, and the way into watch-together rooms. */
class MainActivity : AppCompatActivity() {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.IO
     * keeps the downloads off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var viewModel: HomeViewModel
        private set
    lateinit var homeBinding: FragmentHomeBinding
        private set
    private val sectionAdapter = SectionAdapter()

    /** One row a home page section: its name and the names of its items. */
    private class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each assignment rebinds every row through notifyDataSetChanged, with no diffing.
        var sections: List<HomeViewModel.ExpandableHomepageList> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        // ViewHolder is abstract, so an empty anonymous subclass is used, and the text views are
        // looked up again on every bind.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.homepage_parent, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // .list carries the section's name and its items. The items are shown by name, one per
            // line, and an empty list gives blank text.
            val section = sections[position].list
            holder.itemView.findViewById<TextView>(R.id.home_parent_item_title).text = section.name
            holder.itemView.findViewById<TextView>(R.id.home_child_title).text = section.list.joinToString("\n") { it.name }
        }

        override fun getItemCount() = sections.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // attachToParent true places the home layout inside nav_host_fragment, whose view must
        // therefore be a ViewGroup.
        homeBinding = FragmentHomeBinding.inflate(layoutInflater, findViewById(R.id.nav_host_fragment), true)
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        homeBinding.homeMasterRecycler.layoutManager = LinearLayoutManager(this)
        homeBinding.homeMasterRecycler.adapter = sectionAdapter
        viewModel.apiName.observe(this) { homeBinding.homeChangeApi.text = it }
        viewModel.page.observe(this) { page ->
            sectionAdapter.sections = (page as? Resource.Success)?.value?.values?.toList() ?: emptyList()
            homeBinding.homeLoading.visibility = if (page is Resource.Loading) android.view.View.VISIBLE else android.view.View.GONE
        }
        homeBinding.homeChangeApi.setOnClickListener { showProviderChoice() }

        // Returning false leaves the watch-together item unselected, because it opens another
        // screen. Every other item returns true and shows as selected.
        findViewById<BottomNavigationView>(R.id.nav_view).setOnItemSelectedListener { item ->
            if (item.itemId == R.id.navigation_watch_together) {
                startActivity(Intent(this, RoomActivity::class.java))
                false
            } else true
        }

        // Loads with whatever providers are registered at this point, before any download.
        viewModel.loadAndCancel(preferredHomePage(), forceReload = false)
        // Name mappings run only after both downloads, so downloaded providers get mapped names
        // too. The reload comes last so it sees them.
        scope.launch {
            PreloadedExtensionsManager.downloadAndLoadCriticalProvider(this@MainActivity)
            PreloadedExtensionsManager.downloadAndLoadRemainingProviders(this@MainActivity)
            ProviderNameMapper.applyAllNameMappings()
            PluginManager.loadedOnlinePlugins = true
            viewModel.loadAndCancel(preferredHomePage(), forceReload = false)
        }
    }

    /**
     * A saved home page wins. Otherwise this returns the first provider in apis with a main page,
     * or null when none has one.
     */
    private fun preferredHomePage(): String? =
        DataStoreHelper.currentHomePage ?: synchronized(APIHolder.apis) { APIHolder.apis.firstOrNull { it.hasMainPage }?.name }

    /** The providers to pick from, with None and Random. */
    fun providerChoices(): List<String> =
        filterProviderByPreferredMedia().map { it.name } + listOf(noneApi.name, randomApi.name)

    private fun showProviderChoice() {
        // The dialog shows mapped names, but which indexes this raw list, whose order map keeps.
        // So the view model receives the raw name.
        val names = providerChoices()
        AlertDialog.Builder(this)
            .setItems(names.map { ProviderNameMapper.getServerName(it) }.toTypedArray()) { _, which ->
                viewModel.loadAndCancel(names[which], forceReload = true, fromUI = true)
            }
            .show()
    }

    override fun onDestroy() {
        // Cancelling stops an unfinished download run and its reload once this activity is gone. A
        // recreated activity starts its own run in onCreate.
        scope.cancel()
        super.onDestroy()
    }
}
