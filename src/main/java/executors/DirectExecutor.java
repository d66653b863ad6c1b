package executors;

import java.util.concurrent.Executor;

/* 
 * Executor that will run a Runnable directly in the current thread. 
 */
final public class DirectExecutor implements Executor {
  public static final DirectExecutor INSTANCE=new DirectExecutor();
  public void execute(Runnable r){r.run();}
}
