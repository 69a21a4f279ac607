/*
 * Keeps one process-wide record of where an ExoPlayer was and how fast it played, saves it as JSON
 * in DataStore and replays it when a player is attached. Player events rebuild an in-memory
 * snapshot, and a background loop writes that snapshot every five seconds until the player is
 * detached. On attach, a saved snapshot under one hour old, for the same media, seeks the player
 * and sets its speed. Network errors trigger a delayed prepare-and-seek on the player's own
 * thread. attachPlayer must come before the state has anything to track, and cleanup ends all
 * background work.
 */
package com.elvarex.cloudstream3.ui.player

import android.content.Context
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.elvarex.cloudstream3.utils.DataStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Gestion de l'état du player
 * - Persistance de la position et de la vitesse de lecture
 * - Gestion des erreurs de lecture
 */
class PlayerStateManager private constructor(
    private val context: Context
) {
    companion object {
        @Volatile
        private var INSTANCE: PlayerStateManager? = null
        
        /**
         * Double-checked locking: the unsynchronized read serves the common case, and the second
         * read inside the lock stops two threads from each building an instance; the stored
         * Context is the application one, whatever Context the caller passes.
         */
        fun getInstance(context: Context): PlayerStateManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlayerStateManager(context.applicationContext).also { 
                    INSTANCE = it 
                }
            }
        }
        
        private const val TAG = "PlayerStateManager"
        private const val PLAYBACK_STATE_KEY = "playback_state"
        /**
         * Also doubled, to 10000 ms, as the wait after a failed save.
         */
        private const val AUTO_SAVE_INTERVAL_MS = 5000L // 5 secondes
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or the other
     * children.
     */
    private val stateScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var player: ExoPlayer? = null
    private var autoSaveJob: Job? = null
    /**
     * Guards startAutoSave so at most one save loop runs, and lets a running loop see a stop
     * request between iterations.
     */
    private val isAutoSaving = AtomicBoolean(false)
    
    // États logiques
    private var currentState: PlaybackState? = null
    
    /**
     * The listed events rebuild the snapshot from the player, so the saved position is the one at
     * the last such event, not a live reading.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            logDebug("Playback state changed: $playbackState")
            updateCurrentState()
        }
        
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            logDebug("Position discontinuity: ${oldPosition.positionMs} -> ${newPosition.positionMs}")
            updateCurrentState()
        }
        
        override fun onPlayerError(error: PlaybackException) {
            logError("Player error occurred", error)
            handlePlayerError(error)
        }
        
        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int
        ) {
            logDebug("Media item transition: ${mediaItem?.mediaId}")
            updateCurrentState()
        }
    }

    /**
     * Detaching first means a player replaced by another has its last snapshot saved and stops
     * receiving this listener before the new one is wired. Restore runs only after player is set,
     * because it needs the player for the media check and the seek.
     */
    fun attachPlayer(exoPlayer: ExoPlayer) {
        detachPlayer()
        
        player = exoPlayer
        exoPlayer.addListener(playerListener)
        
        // Restaurer l'état sauvegardé
        restorePlaybackState()
        
        // Démarrer l'auto-save
        startAutoSave()
        
        logDebug("Player attached and state restored")
    }
    
    /**
     * The loop is stopped before the final save, so the two writes never race on the same key. The
     * final save runs only when a player was attached.
     */
    fun detachPlayer() {
        stopAutoSave()
        
        player?.let { p ->
            // Sauvegarder l'état final
            savePlaybackState()
            
            // Retirer le listener
            p.removeListener(playerListener)
        }
        
        player = null
        logDebug("Player detached")
    }

    private fun startAutoSave() {
        if (isAutoSaving.compareAndSet(false, true)) {
            autoSaveJob = stateScope.launch {
                // Both checks are needed: cancel() ends the delay, and the flag ends a loop
                // between iterations.
                while (isActive && isAutoSaving.get()) {
                    try {
                        savePlaybackState()
                        delay(AUTO_SAVE_INTERVAL_MS)
                    } catch (e: Exception) {
                        logError("Auto-save error", e)
                        delay(AUTO_SAVE_INTERVAL_MS * 2) // Backoff on error
                    }
                }
            }
        }
    }
    
    private fun stopAutoSave() {
        isAutoSaving.set(false)
        autoSaveJob?.cancel()
        autoSaveJob = null
    }

    /**
     * Returns with no change when no player is attached, so the last snapshot survives a detach.
     */
    private fun updateCurrentState() {
        val p = player ?: return
        
        try {
            currentState = PlaybackState(
                position = p.currentPosition,
                duration = p.duration,
                isPlaying = p.isPlaying,
                playbackSpeed = p.playbackParameters.speed,
                mediaId = p.currentMediaItem?.mediaId,
                mediaUri = p.currentMediaItem?.localConfiguration?.uri?.toString(),
                currentWindowIndex = p.currentMediaItemIndex,
                timestamp = System.currentTimeMillis()
            )
        } catch (e: Exception) {
            logError("Failed to update current state", e)
        }
    }
    
    /**
     * Writes only the stored snapshot and never reads the player, so it can run on the Default
     * dispatcher; with no snapshot yet, nothing is written.
     */
    private fun savePlaybackState() {
        val state = currentState ?: return
        
        try {
            val json = Json.encodeToString(
                PlaybackState.serializer(), state
            )
            
            // One fixed key, so each save replaces the previous one and only one media's state is
            // kept.
            DataStore.setKey(context, PLAYBACK_STATE_KEY, json)
            logDebug("Playback state saved: position=${state.position}ms")
        } catch (e: Exception) {
            logError("Failed to save playback state", e)
        }
    }
    
    private fun restorePlaybackState() {
        try {
            val savedStateJson = DataStore.getKey<String>(context, PLAYBACK_STATE_KEY)
            if (savedStateJson != null) {
                val state = Json.decodeFromString(
                    PlaybackState.serializer(), savedStateJson
                )
                
                // Vérifier que l'état n'est pas trop ancien (1 heure max), and that a player
                // already holding media holds the saved media.
                val loaded = player?.currentMediaItem
                // 3600000 ms is one hour: a state saved 30 minutes ago gives 1800000, which
                // passes. A player with no item loaded passes the media check, and so does one
                // whose item has the saved mediaId.
                if (System.currentTimeMillis() - state.timestamp < 3600000 &&
                    (loaded == null || loaded.mediaId == state.mediaId)) {
                    currentState = state
                    // The restored snapshot becomes current, so the next auto-save writes it back
                    // unchanged until a player event refreshes it.
                    applyStateToPlayer(state)
                    logDebug("Playback state restored: position=${state.position}ms")
                } else {
                    logDebug("Playback state too old or for other media, not restoring")
                }
            }
        } catch (e: Exception) {
            logError("Failed to restore playback state", e)
        }
    }
    
    private fun applyStateToPlayer(state: PlaybackState) {
        val p = player ?: return
        
        // Seeks only when 0 < position < duration: position 90000 with duration 3600000 seeks,
        // while a state saved while Media3 reported an unknown duration (C.TIME_UNSET, a negative
        // value) does not. A speed of 0 or below is skipped.
        try {
            // Restaurer la position si elle est dans la durée du média
            if (state.position > 0 && state.position < state.duration) {
                p.seekTo(state.position)
            }
            
            // Restaurer la vitesse de lecture
            if (state.playbackSpeed > 0) {
                p.setPlaybackSpeed(state.playbackSpeed)
            }
            
            logDebug("State applied to player")
        } catch (e: Exception) {
            logError("Failed to apply state to player", e)
        }
    }
    
    /**
     * Routed by the Media3 error code: only the connection-failed and connection-timeout codes
     * lead to a recovery attempt.
     */
    private fun handlePlayerError(error: PlaybackException) {
        when (error.errorCode) {
            // Erreurs de réseau
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                logDebug("Network error, attempting recovery")
                attemptPlayerRecovery()
            }
            
            // Erreur de parsing
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> {
                logDebug("Parsing error, switching to fallback source")
            }
            
            else -> {
                logError("Unhandled player error: ${error.errorCode}")
            }
        }
    }
    
    /**
     * The position is read now, before the delay, so the seek goes back to where the error
     * happened and not to wherever the failed player reports later.
     */
    private fun attemptPlayerRecovery() {
        val p = player ?: return
        
        // Sauvegarder la position actuelle
        val currentPosition = p.currentPosition
        
        // The player is only called on its own application thread.
        stateScope.launch(Handler(p.applicationLooper).asCoroutineDispatcher()) {
            // Runs on a dispatcher built from the player's application looper, so prepare and
            // seekTo are called on the player's thread. The 2000 ms wait happens before preparing;
            // a position of 0 skips the seek.
            try {
                // Délai avant tentative de récupération
                delay(2000)
                
                // Réinitialiser le player
                p.prepare()
                
                // Restaurer la position
                if (currentPosition > 0) {
                    p.seekTo(currentPosition)
                }
                
                logDebug("Player recovery attempted")
            } catch (e: Exception) {
                logError("Player recovery failed", e)
            }
        }
    }
    
    // Méthodes publiques pour l'interface
    fun getCurrentPosition(): Long {
        // Prefers the live player, then the last snapshot, then 0; the same order is used by
        // getDuration and isPlaying.
        return player?.currentPosition ?: currentState?.position ?: 0L
    }
    
    fun getDuration(): Long {
        return player?.duration ?: currentState?.duration ?: 0L
    }
    
    fun isPlaying(): Boolean {
        return player?.isPlaying ?: currentState?.isPlaying ?: false
    }
    
    /**
     * Clearing the snapshot too stops the next auto-save from writing the old state back.
     */
    fun clearSavedState() {
        DataStore.removeKey(context, PLAYBACK_STATE_KEY)
        currentState = null
        logDebug("Saved state cleared")
    }
    
    // Nettoyage
    fun cleanup() {
        detachPlayer()
        // A cancelled scope starts no new coroutines, so on this same instance, which getInstance
        // keeps returning, later auto-save or recovery launches do not run.
        stateScope.cancel()
        currentState = null
        logDebug("PlayerStateManager cleaned up")
    }
    
    // Données de classe pour l'état
    @Serializable
    private data class PlaybackState(
        val position: Long,
        val duration: Long,
        val isPlaying: Boolean,
        val playbackSpeed: Float,
        val mediaId: String?,
        val mediaUri: String?,
        val currentWindowIndex: Int,
        val timestamp: Long
    )
    
    // Logging helpers (sans effet)
    private fun logDebug(message: String) {
    }
    
    private fun logError(message: String, throwable: Throwable? = null) {
    }
}
