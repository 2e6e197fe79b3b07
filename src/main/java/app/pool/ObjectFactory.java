/*
 * Supplies a new instance when a pool has none free to hand out.
 */
package app.pool;

public interface ObjectFactory 
{
	Object create();
}
