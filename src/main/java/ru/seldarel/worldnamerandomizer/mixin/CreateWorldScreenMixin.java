/*
 * Replaces the create-world screen's default world name with a random one at the start of its
 * first init, unless the screen was opened to recreate an existing world.
 */
package ru.seldarel.worldnamerandomizer.mixin;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.seldarel.worldnamerandomizer.WorldNameGenerator;

@Mixin(CreateWorldScreen.class)
public class CreateWorldScreenMixin {
	@Shadow
	private WorldCreationUiState uiState;

	@Shadow
	private boolean recreated;

	/**
	 * Kept per screen instance because init can run more than once on the same screen. Without
	 * this flag, a later init would overwrite a name the user had already typed.
	 */
	@Unique
	private boolean worldnamerandomizer$initialNameSet;

	@Inject(method = "init", at = @At("HEAD"))
	private void worldnamerandomizer$replaceDefaultName(CallbackInfo ci) {
		if (!this.recreated && !this.worldnamerandomizer$initialNameSet) {
			this.uiState.setName(WorldNameGenerator.nextName());
			this.worldnamerandomizer$initialNameSet = true;
		}
	}
}
