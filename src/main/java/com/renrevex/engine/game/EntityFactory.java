/*
 * Hook that builds the runtime object for one level entity.
 */
package com.renrevex.engine.game;

import com.renrevex.engine.meta.LevelEntity;

public interface EntityFactory {
	Object createEntity(LevelEntity levelEntity);
}
