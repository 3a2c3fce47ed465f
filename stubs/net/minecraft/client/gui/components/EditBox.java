// Stands in for Minecraft's EditBox: a text box that draws its value through its formatters.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox {
	private final List<BiFunction<String, Integer, FormattedCharSequence>> formatters = new ArrayList<>();
	private String value = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void addFormatter(BiFunction<String, Integer, FormattedCharSequence> formatter) {
		formatters.add(formatter);
	}

	public FormattedCharSequence draw() {
		// This always formats the whole value from index 0, whereas Minecraft's EditBox passes
		// only the visible text and its scroll offset.
		return formatters.stream().map(formatter -> formatter.apply(value, 0)).filter(text -> text != null).findFirst()
				.orElseGet(() -> Component.literal(value).getVisualOrderText());
	}
}
