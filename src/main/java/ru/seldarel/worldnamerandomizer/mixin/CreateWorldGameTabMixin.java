/*
 * Attaches a formatter to the world-name edit box of the create-world screen's game tab once the
 * tab's constructor finishes, so the name is drawn character by character through
 * WorldNameGenerator.formatGradient.
 */
package ru.seldarel.worldnamerandomizer.mixin;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.seldarel.worldnamerandomizer.WorldNameGenerator;

@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$GameTab")
public abstract class CreateWorldGameTabMixin {
	@Shadow
	@Final
	private EditBox nameEdit;

	@Inject(
		method = "<init>",
		at = @At("TAIL")
	)
	private void worldnamerandomizer$addGradientFormatter(CreateWorldScreen screen, CallbackInfo ci) {
		// The box's full value is read on every formatting call. This lets the gradient span the
		// whole name even when only part of it is drawn, and an edited name picks up its own
		// cached gradient.
		this.nameEdit.addFormatter((text, startIndex) -> WorldNameGenerator.formatGradient(
			text,
			startIndex,
			this.nameEdit.getValue()
		));
	}
}
