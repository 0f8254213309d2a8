package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a particle emitter, keeping what it was built with, its blend function, initializers and
 * modifiers. No particle is spawned or moved.
 */
public class ParticleEmitter extends EntityScene {
    public final EmitterBounds bounds;
    public final float minSpawnRate;
    public final float maxSpawnRate;
    public final int particleCap;
    public final TextureRegion region;
    public final List<ValueRange<ParticleSystem>> initializers = new ArrayList<ValueRange<ParticleSystem>>();
    public final List<ValueRange<ParticleSystem>> modifiers = new ArrayList<ValueRange<ParticleSystem>>();
    public int blendSource;
    public int blendDestination;

    public ParticleEmitter(EmitterBounds bounds, float minSpawnRate, float maxSpawnRate, int particleCap, TextureRegion region, GlRenderer renderer) {
        this.bounds = bounds;
        this.minSpawnRate = minSpawnRate;
        this.maxSpawnRate = maxSpawnRate;
        this.particleCap = particleCap;
        this.region = region;
    }

    public void setBlendFunction(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    public void addInitializer(ValueRange<ParticleSystem> initializer) {
        initializers.add(initializer);
    }

    public void removeInitializer(ValueRange<ParticleSystem> initializer) {
        initializers.remove(initializer);
    }

    public void addModifier(ValueRange<ParticleSystem> modifier) {
        modifiers.add(modifier);
    }
}
