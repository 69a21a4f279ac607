/*
 * Inflates each listed view binding by reflection under the app theme. It fails if the root or any
 * public field comes back null, naming the binding and the field.
 */
package com.elvarex.cloudstream3

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val bindings = listOf(
        "DialogSearchPopup", "DialogVoiceChat", "DialogVoiceManage", "FragmentExtensions", "FragmentHome",
        "FragmentHomeHead", "FragmentHomeHeadTv", "FragmentHomeTv", "FragmentLibrary", "FragmentLibraryTv",
        "FragmentPlayer", "FragmentPlayerTv", "FragmentPluginDetails", "FragmentPlugins", "FragmentResult",
        "FragmentResultSwipe", "FragmentSearch", "FragmentSearchTv", "FragmentSetupExtensions",
        "ItemRoomChatSent", "ItemRoomChatReceived", "DialogMemberManage", "DialogMemberPopup",
        "TvtypesChipsScroll", "FragmentTrailer", "ResultRecommendations", "ResultSync",
    )

    @Test
    fun everyBindingInflatesWithEveryFieldSet() {
        // The theme wrapper lets layout attributes taken from the theme resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for (name in bindings) {
            val type = Class.forName("com.elvarex.cloudstream3.databinding.${name}Binding")
            // Calls the static one-argument inflate, so the receiver is null.
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
            // The public fields are the views; a null one means the layout lacks a view the
            // binding names.
            for (field in type.fields) assertNotNull("$name.${field.name}", field.get(binding))
        }
    }
}
