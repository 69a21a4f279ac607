/*
 * Lets the room host find and start a video. A submitted query is searched on one provider, and a
 * clicked result is loaded into a details page with its episode rows. A clicked episode has its
 * links loaded, and the first link goes to the room session's engine before the dialog closes. The
 * provider is resolved once, lazily, from the stored home page choice; without one, every action
 * returns early. Results and episodes are kept in lists parallel to two text adapters, so a row
 * index maps straight back to its item, and all work runs in one main-thread scope that is
 * cancelled with the view.
 */
package com.elvarex.cloudstream3.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.AnimeLoadResponse
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.LoadResponse
import com.elvarex.cloudstream3.MovieLoadResponse
import com.elvarex.cloudstream3.databinding.DialogSearchPopupBinding
import com.elvarex.cloudstream3.mvvm.Resource
import com.elvarex.cloudstream3.plugins.ProviderNameMapper
import com.elvarex.cloudstream3.ui.APIRepository
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.ExtractorLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host's video picker: searches the home page's provider, shows a title's details and
 * episodes, and plays the first link of the picked episode in the room.
 */
class SearchPopupDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, so
     * coroutines that touch views must not outlive the view.
     */
    private var _binding: DialogSearchPopupBinding? = null
    val binding get() = _binding!!
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate lets
     * each result write to views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Resolved on first use and then fixed for this dialog: the stored home page label mapped to a
     * provider, else the first provider with a main page, and null when neither exists.
     */
    private val repo: APIRepository? by lazy {
        // Copied under the list's own lock, the same lock other readers of APIHolder.apis take, so
        // the lookups below iterate a snapshot.
        val apis = synchronized(APIHolder.apis) { APIHolder.apis.toList() }
        val api = DataStoreHelper.currentHomePage?.let { ProviderNameMapper.resolveProviderForSelection(apis, it) }
            ?: apis.firstOrNull { it.hasMainPage }
        api?.let { APIRepository(it) }
    }

    /** A list of text rows; [onClick] gets the index of the clicked one. */
    private class TextAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replacing the list redraws every row; the click lambdas index into the dialog's parallel
         * lists, so rows must always be set from those lists.
         */
        var rows: List<String> = emptyList()
            set(value) { field = value; notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply { setPadding(24, 24, 24, 24) }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position]
            // The position is read at click time, so a row that moved since binding still reports
            // its current index.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = rows.size
    }

    /**
     * Same order as resultAdapter's rows; a clicked row index is looked up here to find the URL to
     * load.
     */
    private var results: List<com.elvarex.cloudstream3.SearchResponse> = emptyList()
    private var episodes: List<Episode> = emptyList()
    private var details: LoadResponse? = null
    private val resultAdapter = TextAdapter { showDetails(results[it].url) }
    private val episodeAdapter = TextAdapter { playEpisode(episodes[it]) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSearchPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.popupTitle.text = repo?.name ?: ""
        binding.popupSearchResults.adapter = resultAdapter
        binding.detailEpisodeRecycler.layoutManager = LinearLayoutManager(context)
        binding.detailEpisodeRecycler.adapter = episodeAdapter
        binding.popupSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query returns false, leaving the submit to the SearchView.
                search(query ?: return false)
                return true
            }

            // Searches run only on submit, not on each keystroke.
            override fun onQueryTextChange(newText: String?) = false
        })
        // Back only swaps the pages; the results list keeps its rows.
        binding.btnPopupBack.setOnClickListener { showPage(details = false) }
        binding.btnPopupClose.setOnClickListener { dismiss() }
        showPage(details = false)
    }

    /**
     * Shows either the details page or the results list, never both; back is visible only with
     * details.
     */
    private fun showPage(details: Boolean) {
        binding.popupDetailsView.visibility = if (details) View.VISIBLE else View.GONE
        binding.popupSearchResults.visibility = if (details) View.GONE else View.VISIBLE
        binding.btnPopupBack.visibility = if (details) View.VISIBLE else View.GONE
    }

    fun search(query: String) {
        val repository = repo ?: return
        binding.searchLoading.visibility = View.VISIBLE
        scope.launch {
            val found = withContext(Dispatchers.IO) { repository.search(query) }
            // Failure and any other non-Success outcome both leave an empty list.
            results = (found as? Resource.Success)?.value ?: emptyList()
            resultAdapter.rows = results.map { it.name }
            binding.searchLoading.visibility = View.GONE
            binding.searchEmptyView.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            // Set every time but seen only when results are empty: a failure shows its error
            // string, an empty success shows the no-results message.
            binding.searchEmptyText.text = if (found is Resource.Failure) found.errorString else "No results for \"$query\""
        }
    }

    private fun showDetails(url: String) {
        val repository = repo ?: return
        // The page switches before loading, so its spinner shows in place of the results.
        showPage(details = true)
        binding.detailLoading.visibility = View.VISIBLE
        scope.launch {
            // A failed load becomes null, which shows Not found with a blank plot and meta line.
            val loaded = (withContext(Dispatchers.IO) { repository.load(url) } as? Resource.Success)?.value
            details = loaded
            binding.detailLoading.visibility = View.GONE
            binding.detailTitle.text = loaded?.name ?: "Not found"
            binding.detailDescription.text = loaded?.plot ?: ""
            // Year 2021 and type Anime give "2021 • Anime"; a missing part is dropped, and both
            // missing give an empty line.
            binding.detailMeta.text = listOfNotNull(loaded?.year?.toString(), loaded?.type?.name).joinToString(" • ")
            // An anime shows the first list in its episode map, a movie one episode carrying its
            // dataUrl, and anything else no rows.
            episodes = when (loaded) {
                is AnimeLoadResponse -> loaded.episodes.values.firstOrNull() ?: emptyList()
                is MovieLoadResponse -> listOf(Episode(loaded.dataUrl, loaded.name))
                else -> emptyList()
            }
            // Episode 3 named Intro reads "E3 Intro"; without a number, the row is just the name,
            // or empty.
            episodeAdapter.rows = episodes.map { ep -> ep.episode?.let { "E$it ${ep.name ?: ""}" } ?: (ep.name ?: "") }
        }
    }

    fun playEpisode(episode: Episode) {
        val repository = repo ?: return
        // Taken from the last details loaded, before the links are fetched.
        val title = details?.name ?: ""
        binding.detailLoading.visibility = View.VISIBLE
        scope.launch {
            val links = mutableListOf<ExtractorLink>()
            // Links arrive through the callback, and the list is read only after withContext
            // returns.
            withContext(Dispatchers.IO) { repository.loadLinks(episode.data) { links.add(it) } }
            binding.detailLoading.visibility = View.GONE
            // With no link, the dialog stays open with the spinner hidden; otherwise the first
            // link is handed on, titled for example "Show - Pilot" from the show and episode
            // names.
            val link = links.firstOrNull() ?: return@launch
            (activity as? RoomActivity)?.session?.engine?.hostLoadVideo(
                videoId = episode.data,
                title = listOfNotNull(title, episode.name).joinToString(" - "),
                url = link.url,
                source = link.source,
                referer = link.referer,
                headers = link.headers,
            )
            // Dismissed once the link is handed on, whether or not the activity was a RoomActivity
            // with a session.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before the binding is cleared keeps pending loads from resuming onto a null
        // binding.
        scope.cancel()
        _binding = null
    }
}
