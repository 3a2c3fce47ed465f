// Stands in for Minecraft's FormattedCharSequence: text laid out for drawing, each character with its RGB colour.
package net.minecraft.util;

public record FormattedCharSequence(String text, int[] colors) {
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		for (int index = 0; index < colors.length; index++) {
			out.append(String.format("%c#%06X ", text.charAt(index), colors[index]));
		}
		return out.toString().trim();
	}
}
