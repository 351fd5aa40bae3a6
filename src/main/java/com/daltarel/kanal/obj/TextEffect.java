/*
 * Shows a short text that floats 20 units up while fading to alpha 0.1 over 0.8 seconds, then
 * hides itself; initTextEffect places and restarts it, and the update and render calls do nothing
 * once it has finished.
 */
package com.daltarel.kanal.obj;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.daltarel.kanal.Asset;

public class TextEffect {

	//TEXT SHOW ON THE SCREEN
	private Label label = new Label("", new Label.LabelStyle(Asset.fontS, Color.WHITE));
	//ACTION COMBINATION
	private ParallelAction parallelAction;
	public boolean isAlive;

	public TextEffect() {
		//SET INIT POSITION
		label.setPosition(-200, 200);
		//SEQUENCE ACTION
		parallelAction = Actions.parallel(Actions.moveBy(0, 20, 0.8f),
				Actions.sequence(Actions.alpha(0.1f, 0.8f), Actions.moveTo(-200, 200), Actions.alpha(1.0f), new Action() {
						//RESET ACTION AND CHANGE ALIVE PROPERTY
						@Override
						public boolean act(float delta) {
							// Returning false keeps the sequence from ending; clearing isAlive
							// stops updateTextEffect from acting the label until initTextEffect
							// restarts the whole action.
							isAlive = false;
							this.reset();
							return false;
						}
					}));
        //ADD ACTION TO THE ACTOR
		label.addAction(parallelAction);
	}

	public void initTextEffect(float x, float y, String string) {
		label.setPosition(x,y);
		label.setText(string);
		isAlive = true;
		// moveBy is relative, so the rise starts from the position just set.
		parallelAction.restart();
	}
	public void updateTextEffect(float delta) {
		//RUN THE LABEL'S ACTIONS
		if(isAlive) label.act(delta);
	}
	
	public void renderTextEffect(Batch batch, float parentAlpha) {
		if(isAlive) label.draw(batch, parentAlpha);
	}
}
