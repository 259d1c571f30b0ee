package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.renrevex.engine.game.Logic;
import com.renrevex.engine.game.RenderContext;

public class DebugRenderer2D extends GameRenderer {
	private Box2DDebugRenderer phRenderer;

	@Override
    public void init(Logic logic, RenderContext context) {
    	super.init(logic, context);
    	
    	phRenderer = new Box2DDebugRenderer();
    }

    @Override
    public void render() {
		renderGame();
        // Physics bodies are drawn after the game scene and before the HUD, using the world
        // camera's combined view and projection.
        phRenderer.render(logic.world, camera.combined);
        renderHud();
    }

    @Override
    public void dispose() {
        super.dispose();
        phRenderer.dispose();
    }
}
