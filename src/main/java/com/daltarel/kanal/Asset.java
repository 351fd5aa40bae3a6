/*
 * Holds every shared game resource in static fields, so any class can draw or play without passing
 * references around. Loading runs in two phases: load only queues files in the shared
 * AssetManager, and getLoad copies the finished assets into the fields. Between the two calls, the
 * manager must be driven until everything is loaded. Until getLoad runs, every field except
 * manager and batch is null.
 */
package com.daltarel.kanal;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * 各種素材の読み込みを行うクラス。
 *
 */
public class Asset {
	
	/**
	 * Shared by load and getLoad. Because load only queues files here, loading must finish, for
	 * example through repeated update calls or finishLoading, before getLoad reads from it.
	 */
	public static AssetManager manager = new AssetManager();
	/**
	 * Created when the class is first touched. A SpriteBatch needs the libGDX graphics context, so
	 * Asset must not be used before the application has been created. AirGage and LifeGage draw
	 * their bars through this batch.
	 */
	public static SpriteBatch batch = new SpriteBatch();
	/**
	 * Source of every image region; the fonts and particle effects also take their images from
	 * this same atlas file.
	 */
	public static TextureAtlas atlas;

	public static BitmapFont fontL;
	public static BitmapFont fontS;

	/**
	 * Each effect is a single instance, so every holder of one of these references drives the same
	 * emitters and the same position.
	 */
	public static ParticleEffect copParticleEffect;
	public static ParticleEffect hitParticleEffect;
	public static ParticleEffect splashParticleEffect;

	//BGM・SE
	public static Sound tap01SE;
	public static Sound tap02SE;
	public static Sound start_music;
	public static Sound inter_music;	

	public static Sound jumpSE;
	public static Sound appearSE;
	public static Sound hitSE;
	public static Sound pochaSE;
	public static Sound yarareSE;
	public static Sound getOtakaraSE;
	public static Sound fireSE;
	public static Sound enemFireSE;

	public static Sound ending;

	//アニメーション
	public static Animation<TextureRegion> runAnimation;
	public static Animation<TextureRegion> standAnimation;
	public static Animation<TextureRegion> shotAnimation;
	public static Animation<TextureRegion> awakeAnimation;
	//エネミー
	public static Animation<TextureRegion> runEAnimation;
	public static Animation<TextureRegion> standEAnimation;
	public static Animation<TextureRegion> shotEAnimation;
	
	//テクスチャ
	public static TextureRegion airText;
	public static TextureRegion hpText;
	
	public static TextureRegion rame;
	public static TextureRegion rame2;
	
	/**
	 * Filled from the atlas region named endTableCover, not tableCover.
	 */
	public static TextureRegion tableCover;
	
	public static TextureRegion coverBack;
	public static TextureRegion coverTitle;
	public static TextureRegion setBoard;
	
	public static TextureRegion twitterIcon;
	public static TextureRegion skipArrow;
	
	
	public static TextureRegion butA;
	public static TextureRegion butL;
	public static TextureRegion butR;
	public static TextureRegion butUp;
	public static TextureRegion butD;
	public static TextureRegion backBoard;
	
	public static TextureRegion butStart;
	public static TextureRegion butBuy;
	public static TextureRegion butBuyA;
	public static TextureRegion butSold;
	
	public static TextureRegion pauseBut;
	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	
	public static TextureRegion lifeframe;
	public static TextureRegion techframe;
	public static TextureRegion redgage;
	public static TextureRegion bluegage;
	
	public static TextureRegion freeze;
	public static TextureRegion boot;
	public static TextureRegion vest;
	public static TextureRegion rifle;

	public static TextureRegion bullet;
	public static TextureRegion bulletS;
	public static TextureRegion bulletR;
	public static TextureRegion bulletE;
	
	public static TextureRegion butBN;
	public static TextureRegion butBS;
	public static TextureRegion butBR;
	
	public static TextureRegion takara1;
	
	public static TextureRegion jump;
	
	public static TextureRegion tapGo;
	
	/**
	 * Loaded with nearest filtering; see load.
	 */
	public static TiledMap map;

	/**
	 * Queues every asset without blocking; no static field is set here. The font and particle
	 * parameters name pack.atlas so their images come from the shared atlas rather than from
	 * separate image files, which makes the manager load that atlas as a dependency.
	 */
	public static void load() {
		
		BitmapFontLoader.BitmapFontParameter fontParam = new BitmapFontLoader.BitmapFontParameter();
		fontParam.atlasName = "pack.atlas";
		
		ParticleEffectLoader.ParticleEffectParameter particleParam = new ParticleEffectLoader.ParticleEffectParameter();
		particleParam.atlasFile = "pack.atlas";
		
		TmxMapLoader.Parameters mapParam = new TmxMapLoader.Parameters();
		// Nearest filtering samples only the closest texel, so map tiles keep hard pixel edges
		// when scaled instead of blending with neighbouring texels.
		mapParam.textureMagFilter = Texture.TextureFilter.Nearest;
		mapParam.textureMinFilter = Texture.TextureFilter.Nearest;
		
		// Registers the TMX loader with an internal-file resolver, so map paths resolve inside the
		// packaged assets.
		manager.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
		
		//画像
		manager.load("pack.atlas", TextureAtlas.class);
		
		//マップ
		manager.load("map00.tmx", TiledMap.class, mapParam);
		
		//パーティクル
		manager.load("fire1.p", ParticleEffect.class, particleParam);
		manager.load("fire2.p", ParticleEffect.class, particleParam);
		manager.load("splash.p", ParticleEffect.class, particleParam);
		
		//フォント
		manager.load("eg24.fnt", BitmapFont.class, fontParam);
		manager.load("fl16.fnt", BitmapFont.class, fontParam);
		
		//Sound
		manager.load("se/appear.mp3", Sound.class);
		manager.load("se/enemyFire.mp3", Sound.class);
		manager.load("se/ending.mp3", Sound.class);
		manager.load("se/fire.mp3", Sound.class);
		manager.load("se/getOtakara.mp3", Sound.class);
		manager.load("se/hit.mp3", Sound.class);
		manager.load("se/inter_music.mp3", Sound.class);
		manager.load("se/jump.mp3", Sound.class);
		manager.load("se/pocha.mp3", Sound.class);
		manager.load("se/start_music.mp3", Sound.class);
		manager.load("se/tap01.mp3", Sound.class);
		manager.load("se/tap02.mp3", Sound.class);
		manager.load("se/typeSE.mp3", Sound.class);
		manager.load("se/yarare.mp3", Sound.class);
	}
	
	/**
	 * Copies finished assets out of the manager. It must follow a completed load, because
	 * manager.get throws for an asset that is not loaded yet. findRegion returns null for an
	 * unknown region name, and that only surfaces later when the field is drawn.
	 */
	public static void getLoad() {
		
		atlas = manager.get("pack.atlas", TextureAtlas.class);
		
		backBoard = atlas.findRegion("backBoard");
		
		butA = atlas.findRegion("butA");
		butD = atlas.findRegion("butD");
		butL = atlas.findRegion("butL");
		butR = atlas.findRegion("butR");
		butUp = atlas.findRegion("butUp");
		pauseBut = atlas.findRegion("pauseBut");
		lifeframe = atlas.findRegion("lifeframe");
		techframe = atlas.findRegion("techframe");
		redgage = atlas.findRegion("redgage");
		bluegage = atlas.findRegion("bluegage");
		
		bullet = atlas.findRegion("bullet");
		bulletS = atlas.findRegion("bulletS");
		bulletR = atlas.findRegion("bulletR");
		bulletE = atlas.findRegion("bulletE");
		
		takara1 = atlas.findRegion("takara1");
		
		skipArrow = atlas.findRegion("skipArrow");
		twitterIcon = atlas.findRegion("twitterIcon");
				
		rame = atlas.findRegion("rame");
		rame2 = atlas.findRegion("rame2");
		airText = atlas.findRegion("airText");
		hpText = atlas.findRegion("hpText");
		
		butBN = atlas.findRegion("butBN");
		butBS = atlas.findRegion("butBS");
		butBR = atlas.findRegion("butBR");
		butBuy = atlas.findRegion("butBuy");
		butBuyA = atlas.findRegion("butBuyA");
		
		butStart = atlas.findRegion("butStart");
		butSold = atlas.findRegion("butSold");
		
		setBoard = atlas.findRegion("setBoard");
		tableCover = atlas.findRegion("endTableCover");
		
		boot = atlas.findRegion("boot");
		vest = atlas.findRegion("vest");
		rifle = atlas.findRegion("rifle");
		
		soundOn = atlas.findRegion("soundOn");
		soundOff = atlas.findRegion("soundOff");
		
		coverBack = atlas.findRegion("coverBack");
		coverTitle = atlas.findRegion("coverTitle");
		tapGo = atlas.findRegion("tapGo");
		
		freeze = atlas.findRegion("freeze");
		jump = atlas.findRegion("jump");
		
		// Each Animation shows each region it is given for the stated number of seconds; with 0.1
		// s and, say, 6 run frames, a loop lasts 0.6 s. LOOP wraps the state time, while NORMAL
		// holds the last frame, which is what Cop checks with isAnimationFinished for the shot and
		// awake clips.
		runAnimation = new Animation(0.1f, atlas.findRegions("run"), Animation.PlayMode.LOOP);
		standAnimation = new Animation(0.16f, atlas.findRegions("stand"), Animation.PlayMode.LOOP);
		shotAnimation = new Animation(0.18f, atlas.findRegions("shot"), Animation.PlayMode.NORMAL);
		awakeAnimation = new Animation(0.22f, atlas.findRegions("awake"),Animation.PlayMode.NORMAL);
		// This duration is overwritten by each walking Cop, which sets its own pace before drawing.
		runEAnimation = new Animation(0.12f, atlas.findRegions("prun"),Animation.PlayMode.LOOP);
		standEAnimation = new Animation(0.21f, atlas.findRegions("pstand"),Animation.PlayMode.LOOP);
		shotEAnimation = new Animation(0.24f, atlas.findRegions("pshoot"),Animation.PlayMode.NORMAL);

		map = manager.get("map00.tmx", TiledMap.class);
		
		// The numbering in EffectParticle maps 0 to copParticleEffect, 1 to hitParticleEffect and
		// 2 to splashParticleEffect.
		hitParticleEffect = manager.get("fire2.p", ParticleEffect.class);
		splashParticleEffect = manager.get("splash.p", ParticleEffect.class);
		copParticleEffect = manager.get("fire1.p", ParticleEffect.class);

		fontL = manager.get("eg24.fnt", BitmapFont.class);
		fontS = manager.get("fl16.fnt", BitmapFont.class);

		//BGM・SE
		appearSE = manager.get("se/appear.mp3", Sound.class);
		enemFireSE = manager.get("se/enemyFire.mp3", Sound.class);
		ending = manager.get("se/ending.mp3", Sound.class);
		fireSE = manager.get("se/fire.mp3", Sound.class);
		getOtakaraSE = manager.get("se/getOtakara.mp3", Sound.class);
		hitSE = manager.get("se/hit.mp3", Sound.class);
		inter_music = manager.get("se/inter_music.mp3", Sound.class);
		jumpSE = manager.get("se/jump.mp3", Sound.class);
		pochaSE = manager.get("se/pocha.mp3", Sound.class);
		start_music = manager.get("se/start_music.mp3", Sound.class);
		tap01SE = manager.get("se/tap01.mp3", Sound.class);
		tap02SE = manager.get("se/tap02.mp3", Sound.class);
		yarareSE = manager.get("se/yarare.mp3", Sound.class);
		
	}




}
