package com.renrevex.games.monkey;

/**
 * Game-package subclass that adds nothing to com.eldarix.Background.
 */
public class Background extends com.eldarix.Background
{
}
