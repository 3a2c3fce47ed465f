// Stands in for Minecraft's MutableComponent: a text with a colour for each character.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.minecraft.util.FormattedCharSequence;

public class MutableComponent {
	private String text;
	private int[] colors;

	MutableComponent(String text) {
		this.text = text;
		colors = new int[text.length()];
		// New text starts white here, whereas Minecraft's literal components have no colour until
		// one is set.
		withColor(0xFFFFFF);
	}

	public MutableComponent append(MutableComponent part) {
		text += part.text;
		colors = IntStream.concat(Arrays.stream(colors), Arrays.stream(part.colors)).toArray();
		return this;
	}

	public MutableComponent withColor(int rgb) {
		Arrays.fill(colors, rgb);
		return this;
	}

	public FormattedCharSequence getVisualOrderText() {
		return new FormattedCharSequence(text, colors);
	}
}
