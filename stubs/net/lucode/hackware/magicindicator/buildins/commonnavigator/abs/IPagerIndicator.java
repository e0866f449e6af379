// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served): the mark under the
// selected title, a View of its own.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
