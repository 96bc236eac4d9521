/*
 * Static factory functions that each pass their arguments straight to one Android framework
 * constructor and return the new object. The object keeps no state, so the functions can be called
 * in any order.
 */
package androidx.work.impl.utils

import android.app.job.JobInfo
import android.media.AudioFocusRequest
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri

// Outlined constructors of API-level-gated framework classes.
object `NetworkApi23$$ExternalSyntheticApiModelOutline0` {
    /**
     * The new builder starts from the settings of the given request, so a caller can change a few
     * fields and build a new request.
     */
    @JvmStatic
    fun `m`(request: AudioFocusRequest): AudioFocusRequest.Builder = AudioFocusRequest.Builder(request)

    @JvmStatic
    fun `m_2`(): PlaybackErrorEvent.Builder = android.media.metrics.PlaybackErrorEvent.Builder()

    @JvmStatic
    fun `m_3`(): PlaybackMetrics.Builder = android.media.metrics.PlaybackMetrics.Builder()

    @JvmStatic
    fun `m_4`(): PlaybackStateEvent.Builder = android.media.metrics.PlaybackStateEvent.Builder()

    @JvmStatic
    fun `m_5`(trackType: Int): TrackChangeEvent.Builder = android.media.metrics.TrackChangeEvent.Builder(trackType)

    @JvmStatic
    fun `m`(): NetworkEvent.Builder = android.media.metrics.NetworkEvent.Builder()

    /**
     * This overload shares the name m with two others, and the argument types pick which one runs:
     * no arguments gives a NetworkEvent builder, an Int gives this one, and a Uri with an Int
     * gives the content trigger below.
     */
    @JvmStatic
    fun `m`(focusGain: Int): AudioFocusRequest.Builder = AudioFocusRequest.Builder(focusGain)

    @JvmStatic
    fun `m`(uri: Uri, flags: Int): JobInfo.TriggerContentUri = JobInfo.TriggerContentUri(uri, flags)

    @JvmStatic
    fun `m_6`() {}

    @JvmStatic
    fun `m$1`() {}
}
