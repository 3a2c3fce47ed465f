// Stands in for Minecraft's Component: the factory of chat texts.
package net.minecraft.network.chat;

public interface Component {
	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}
}
