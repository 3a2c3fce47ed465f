// Stands in for Minecraft's client: prints the name box of a new Create World screen, then of each typed text.
package net.minecraft.client.main;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

public class Main {
	public static void main(String[] args) {
		EditBox nameEdit = new CreateWorldScreen().nameEdit();
		System.out.println(nameEdit.draw());
		for (String text : args) {
			nameEdit.setValue(text);
			System.out.println(nameEdit.draw());
		}
	}
}
