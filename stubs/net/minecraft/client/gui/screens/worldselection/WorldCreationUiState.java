// Stands in for Minecraft's WorldCreationUiState: the settings that the Create World screen edits.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationUiState {
	private String name = "New World";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
