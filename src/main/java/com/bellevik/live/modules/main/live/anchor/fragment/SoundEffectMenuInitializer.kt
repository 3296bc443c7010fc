/*
 * Binding initializer that builds the sound effect menu inside the binding's root view from the
 * model list given at construction.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayoutSoundEffectBinding
import com.bellevik.live.modules.main.live.anchor.manager.effect.SEController
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel

import java.util.ArrayList

internal class SoundEffectMenuInitializer(private val models: ArrayList<SoundEffectModel>) :
    (LayoutSoundEffectBinding) -> Unit {
    override fun invoke(binding: LayoutSoundEffectBinding) {
        // Each invoke uses a new SEController and passes models unchanged.
        SEController().initSEMenu(binding.root, models)
    }
}
