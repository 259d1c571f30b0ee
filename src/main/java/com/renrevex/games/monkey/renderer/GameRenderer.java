/*
 * Draws each frame of the monkey game with a single sprite batch taken from the render context.
 * renderGame follows the logic's camera position and clears the screen to the environment colour.
 * It then draws a scrolling background, ground tiles, culled background and entity lists, additive
 * water and particles, and finally the monkey. renderHud then draws the HUD and the tutorial in
 * fixed 800x480 screen coordinates. Both cameras are created in resize, and the particle renderers
 * in initParticles, so both must run before render.
 */
package com.renrevex.games.monkey.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renrevex.engine.game.Logic;
import com.renrevex.engine.game.RenderContext;
import com.renrevex.engine.game.Renderer;
import com.renrevex.games.monkey.Assets;
import com.renrevex.games.monkey.game.GameContext;
import com.renrevex.games.monkey.logic.GameLogic;
import com.eldarix.Entity;
import com.eldarix.utils.Profiler;

public class GameRenderer implements Renderer {
	static final float horizonSize = 10;
	static final float horizonSizeDouble = 20;

	public OrthographicCamera camera;
	
	GameLogic logic;
	GameRenderContext context;
	
	/** Screen dimensions */
	final int width = 800;

	/** Screen dimensions */
	final int height = 480;
	
	private SpriteBatch batch;

	private OrthographicCamera guiCam;

	private ParticleRenderer collectParticleRenderer;
	private ParticleRenderer jumpParticleRenderer;
	private ParticleRenderer waterParticleRenderer;
	private ParticleRenderer clickParticleRenderer;

	private boolean gl20Available;

	private final Color color = new Color();

	private final Vector3 sphere = new Vector3();

	private TextureRegion lastJumpButton;
	
	@Override
	public void init(final Logic logic, final RenderContext context) {
		this.logic = (GameLogic) logic;
		this.context = (GameRenderContext)context;
		
		batch = this.context.batch;
		// Chooses whether clearing goes through the graphics GL20 object or Gdx.gl.
		gl20Available = Gdx.graphics.getGL20() != null;
	}

	public void initParticles(){
		collectParticleRenderer = new ParticleRenderer(batch, Assets.particleCollectTextureRegion, logic.collectParticles);
		jumpParticleRenderer = new ParticleRenderer(batch, Assets.particleJumpTextureRegion, logic.jumpParticles);
		waterParticleRenderer = new ParticleRenderer(batch, Assets.particleJumpTextureRegion, logic.waterParticles);
		clickParticleRenderer = new ParticleRenderer(batch, Assets.particleClickTextureRegion, logic.clickParticles);
	}
	
	@Override
	public void render() {
		renderGame();
		renderHud();
	}

	protected void renderGame(){
		// The world camera follows the position computed by the game logic.
		camera.position.x = logic.cameraPosition.x;
		camera.position.y = logic.cameraPosition.y;
		camera.position.z = 1;

		boolean pausedGame = false;
		
		// Paused: darken the scene by the time scale
		if(logic.state == GameLogic.STATE_PAUSED){
			// While paused, the time scale becomes the grey tint, with a floor of 0.2. A time
			// scale of 0.05 therefore gives a tint of 0.2, so the scene never turns fully black.
			float c = logic.timeScale;
			if(c < .2){
				c = .2f;
			}
			color.set(c, c, c, 1);
			pausedGame = true;
		}
		else{
			color.set(logic.horizonTint);	
		}
		
		if(gl20Available){
	        GL20 gl = Gdx.graphics.getGL20();
	        // The clear colour is the environment colour multiplied by the tint, component by
	        // component.
	        gl.glClearColor(	GameContext.environment.r * color.r,
	        					GameContext.environment.g * color.g,
	        					GameContext.environment.b * color.b,
	        					1);
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
		else{
	        GL20 gl = Gdx.gl;
	        gl.glClearColor(	GameContext.environment.r * color.r,
	        					GameContext.environment.g * color.g,
	        					GameContext.environment.b * color.b,
	        					1);

			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}

		if(Assets.backgroundTexture != null){
			guiCam.zoom = 1;
			guiCam.update();
			batch.setProjectionMatrix(guiCam.combined);
			batch.begin();
			batch.setColor(color);
			// Blending is disabled because the background is drawn opaque over the cleared screen.
			batch.disableBlending();

			// The horizontal texture coordinate scrolls with the camera, so at x = 50, u runs from
			// 1 to 2. The image also shifts down 10 pixels per world unit of camera height,
			// starting from a 50-pixel offset.
			float u = camera.position.x * 0.02f;
			float v = 50f + camera.position.y * 10;
			
			// The size factor shrinks as zoom grows. At zoom 10 it is 1.5, which draws the
			// background 1200x720.
			float z = 2f - logic.cameraZoom * 0.05f;
			
			batch.draw(Assets.backgroundTexture, 0f, -v, width * z, height * z, u, 1, 1 + u, 0);

			batch.end();
		}
		
		camera.zoom = logic.cameraZoom;
		camera.update();
		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		batch.enableBlending();
		
		if(!pausedGame){
			batch.setColor(logic.backgroundTint);
		}
		
		// Ground
		float x = camera.position.x;
		float groundWidth = 16f;
		final float ground = -13f;
		
		// Five 16-unit tiles are placed around the camera's tile index. The extra 0.4 width
		// overlaps neighbouring tiles.
		float i = (int)(x / groundWidth);
		for(int j = -2; j < 3; j++){
			batch.draw(Assets.groundTextureRegion, (i + j) * groundWidth, ground, 0.4f + groundWidth, 6f);	
		}
		
		// Render entities
		final int bglen = logic.backgrounds.size();
		// Culling grows with zoom. At zoom 1 an entity of radius 1 stays visible while its squared
		// distance to the camera is under 64. Because sphere.z stays 0 and the camera's z is 1,
		// that distance includes 1 from z.
		final float cullRange = 5f + camera.zoom * 2f;
		
		// Backgrounds
		for(int j = 0; j < bglen; j++){
			Entity e = logic.backgrounds.get(j);
			if(e.renderer == null) {
				continue;
			}
			
			float r;
			sphere.x = e.pos.x;
			sphere.y = e.pos.y;
			
			r = e.radius + cullRange;
			e.setVisible(camera.position.dst2(sphere) < r * r);
			
			if(e.visible){
				if(Profiler.IS_PROFILING) Profiler.VISIBLE_STATS.count++;
				e.renderer.render(context, e);
			}
		}
		
		// Static/dynamic nodes
		if(!pausedGame){
			batch.setColor(1, 1, 1, 1);
		}
		
		final int entLen = logic.entities.size();
		for(int j = 0; j < entLen; j++){
			Entity e = logic.entities.get(j);
			if(e.renderer == null) {
				continue;
			}
			
			float r;
			sphere.x = e.pos.x;
			sphere.y = e.pos.y;
			
			r = e.radius + cullRange;
			e.setVisible(camera.position.dst2(sphere) < r * r);
			
			if(e.visible){
				if(Profiler.IS_PROFILING) Profiler.VISIBLE_STATS.count++;
				try{
					e.renderer.render(context, e);
				}
				catch(Exception ex){
					// Wraps any failure with the entity's description so the failing entity can be
					// identified.
					throw new RuntimeException("Unable to render " + e, ex);
				}
			}
		}
		
		// Additive blending brightens the water and particles. It is reset to normal alpha
		// blending before the monkey is drawn.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		
		// Waves
		final float waterWidth = 6f;
		final float waterHeight = 4f;
		float wave = 1.05f * waterWidth;
		
		// The tile index includes the water time, and each tile is shifted back by it, so the
		// waves scroll. The seven tiles are 6.3 units wide on a 6-unit spacing, so each overlaps
		// its neighbour.
		i = (int)((camera.position.x + logic.waterTime) / waterWidth);
		for(int j = -3; j < 4; j++){
			batch.draw(Assets.waterTextureRegion, (i + j) * waterWidth - logic.waterTime, -14f, wave, waterHeight);	
		}
		
		// Render Particles
		collectParticleRenderer.draw(batch);
		jumpParticleRenderer.draw(batch);
		waterParticleRenderer.draw(batch);
		clickParticleRenderer.draw(batch);
		
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// Monkey is drawn last, on top of everything else
		if(logic.monkey.pos.y > -12f){
			logic.monkey.renderer.render(context, logic.monkey);
		}
		
		batch.end();
	}
	
	protected void renderHud(){ 
		// The HUD uses the fixed 800x480 camera regardless of window size.
		guiCam.zoom = 1;
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);		
		
		batch.setColor(Color.WHITE);

		// If on game screen
		if(logic.state == GameLogic.STATE_PLAYING){
			
			batch.begin();
			
			// Jump button
			float jb = 128;
			if(logic.monkey.jumpButtonEffectTime > 0 && lastJumpButton != null){
				// The jump button pulses with a scale between 0.8 and 1.2. At an effect time of
				// 0.25 the scale is 1 + sin(π/2) × 0.2 = 1.2. It only appears while the effect
				// time is positive and a button region is set.
				float s = 1 + MathUtils.sin(logic.monkey.jumpButtonEffectTime * MathUtils.PI * 2) * 0.2f;
				float hbw = 64f;
				batch.draw(	lastJumpButton, 
							width - jb - 10, 
							10, 
							hbw, 
							hbw, 
							jb,
							jb, 
							s, 
							s, 
							0);
			}
			
			float bw = 64f;
			batch.draw(Assets.hudPauseTextureRegion, width - bw - 4, height - bw - 4, bw, bw);
			
			// Lifes
			float x = 4;
			batch.draw(Assets.hudLifesTextureRegion, x, height - bw - 4, bw, bw);

			x += 140;
			batch.draw(Assets.hudPointsTextureRegion, x, height - bw - 4, bw, bw);
			
			Assets.font.draw(batch, logic.stats.displayLifes, 80, 464);
			Assets.font.draw(batch, logic.stats.displayPoints, 220, 464);		
			
			// Level title
			Assets.font.draw(batch, GameContext.level.hudLabel, 600, 464);
			
			batch.end();
		}
		
		if(logic.tutorial){
			batch.begin();
			
			// Tutorial tilt device
			batch.draw(Assets.tutorialDevice, 50, 80, 128, 64, 256, 128, 1, 1, logic.tutorialTiltAngle);
			// The arrow is shown only while the tilt angle is positive.
			if(logic.tutorialTiltAngle > 0){
				batch.draw(Assets.tutorialArrow, 450, 150, 128, 64, 256, 128, -1, 1, -45f);
			}
			
			batch.end();
		}
	}

	@Override
	public void resize(final int w, final int h) {
        final float aspectRatio = (float) w / h;
        // The world camera is always 2 units tall, with its width following the aspect ratio: an
        // 800x480 window gives 3.33 by 2, which the zoom then scales.
        camera = new OrthographicCamera(2f * aspectRatio, 2f);

        guiCam = new OrthographicCamera(width, height);
        // Centring the camera at half the size puts (0,0) at the bottom-left of the screen.
        guiCam.position.set(width / 2f, height / 2f, 0);
	}

	@Override
	public void dispose() {
		collectParticleRenderer = null;
		jumpParticleRenderer = null;
		waterParticleRenderer = null;
	}

	/**
	 * Converts screen coordinates in v to world coordinates in place. It returns false, leaving v
	 * untouched, while the camera does not exist yet, which is before the first resize.
	 */
	public boolean screenToWorld(Vector3 v) {
		if(camera != null){
			camera.unproject(v);
			return true;
		}
		
		return false;
	}
}
