// Stands in for Minecraft's CreateWorldScreen, whose Game tab holds the world's name box.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.EditBox;

public class CreateWorldScreen {
	private WorldCreationUiState uiState = new WorldCreationUiState();
	private boolean recreated;
	private GameTab gameTab;

	public CreateWorldScreen() {
		init();
	}

	public CreateWorldScreen(String recreatedWorldName) {
		recreated = true;
		uiState.setName(recreatedWorldName);
		init();
	}

	// Runs each time the screen opens or is resized.
	public void init() {
		gameTab = new GameTab();
	}

	public EditBox nameEdit() {
		return gameTab.nameEdit;
	}

	class GameTab {
		private final EditBox nameEdit = new EditBox();

		GameTab() {
			nameEdit.setValue(uiState.getName());
		}
	}
}
