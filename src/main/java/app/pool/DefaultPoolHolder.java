/*
 * Resetter whose reset does nothing; kind and data are only stored and are not read here.
 */
package app.pool;

/**
 * The pools' default resetter: released objects stay as they are.
 */
public final class DefaultPoolHolder implements ObjectResetter
{
	public final int kind;
	public final Object data;

	public DefaultPoolHolder(int kind, Object data)
	{
		this.kind = kind;
		this.data = data;
	}

	@Override
	public final void reset(Object obj)
	{
	}
}
