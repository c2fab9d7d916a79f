/**
 * Drives repainting on its own thread. While Resources.currentScreen was used in the last three
 * minutes, each pass ticks it and every registered Renderer into one shared Animation area,
 * repaints that area and sleeps toward a 50 ms period. Idle screens slow to 300 ms, and addTask
 * skips duplicates.
 */
public class TaskLoop extends Thread
{
	protected static boolean pendingFlush=false;
	private static ItemList tasks;
	long lastElapsed=-1L;

	public TaskLoop()
	{
	}

	public void run()
	{
		long remaining=1000L/20L;


		Animation area=new Animation();

		while(true)
		{
			try
			{
				while(true)
				{
					BaseScreen screen=Resources.currentScreen;
					if(screen!=null)
					{
						long clock=System.currentTimeMillis();//System time.
						if(clock-screen.lastInteractionTime<180000L)
						{
							screen.tick(clock,area);

							if(tasks!=null)
							{
								Object[] elements=tasks.getInternalArray();
								// The internal array can have trailing null slots, and the first
								// null ends the scan.
								for(int i=0;i<elements.length;i++)
								{
									Renderer renderer=(Renderer)elements[i];
									if(renderer==null)
									{
										break;
									}
									renderer.render(clock,area);
								}
							}

							if(area.hasArea())
							{
								screen.repaintArea(area.getLeft(),area.getTop(),area.getRight()+1,area.getBottom()+1);
								area.reset();
								screen.commitRepaint();
							}

							//Thread rendering time.
							long elapsed=System.currentTimeMillis()-clock;
							if(elapsed>=50L)
							{
								// This marks an overrun pass: a 10 ms sleep replaces 50 ms minus
								// elapsed, so a 30 ms pass would sleep 20.
								remaining=Integer.MIN_VALUE;//flag that no need to wait.
							}
							else
							{
								remaining=50L-elapsed;
							}
						}
						else if(remaining!=300L)
						{
							//the screen has been idle too long: switch to the slow rate.
							remaining=300L;
							// The switch skips one sleep; the next idle pass finds 300 and sleeps
							// that long.
							continue;
						}

						// A pending flush drops the screen once it is no longer displayed, letting
						// the loop reach the release below.
						if(pendingFlush&&Resources.displayHandler.getCurrentScreen()!=screen)
						{
							Resources.currentScreen=null;
						}

						if(remaining==Integer.MIN_VALUE)
						{
							Thread.sleep(10L);
						}
						else
						{
							Thread.sleep(remaining);
						}
						//lag variable.
						lastElapsed=System.currentTimeMillis()-clock-50L;
						continue;
					}

					if(pendingFlush)
					{
						Resources.release();
						pendingFlush=false;
					}
					remaining=300L;
					Thread.sleep(remaining);
				}
			}
			catch(InterruptedException e)
			{
			}
			catch(Throwable t)
			{
				// A failed pass drops its repaint area and waits the idle period before the next.
				area.reset();
				try
				{
					Thread.sleep(300L);
				}
				catch(InterruptedException e)
				{
				}
			}
		}
	}


	public static void addTask(Renderer renderer)
	{
		if(tasks==null)
		{
			tasks=new ItemList();
		}
		if(tasks.contains(renderer))
		{
			return;
		}
		else
		{

			tasks.add(renderer);
		}
	}

	public static void removeTask(Renderer renderer)
	{
		if(tasks!=null)
		{
			tasks.remove(renderer);
		}
	}

}
