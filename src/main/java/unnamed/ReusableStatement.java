/*
 * Lends out a reusable statement object and schedules work through a host object; each field's
 * real type depends on the constructor used. The WorkDbHelper constructor supports acquire and
 * release, where one lazily built statement goes to one caller at a time and other callers get a
 * freshly compiled one. The no-argument and FragmentHost constructors support executeAsync and
 * execute, which require a positive AtomicInteger count and hand their work to
 * FragmentHost.execute. Subclasses supply the query text and the onCreate and onDestroy hooks.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** @noinspection ForLoopReplaceableByForEach*/
public abstract class ReusableStatement 
{
	/**
	 * Typed Object because the constructors store a FragmentHost, a WorkDbHelper or a String here;
	 * methods cast it and throw ClassCastException on an instance built by a constructor they do
	 * not match.
	 */
	public final Object database;
	/**
	 * Holds an AtomicInteger, a LazyValue or a Rect, depending on the constructor.
	 */
	public final Object usageCount;
	/**
	 * An AtomicBoolean in every constructor but the Rect one, where it holds the direction string;
	 * acquire sets it to true while the cached statement is lent out.
	 */
	public final Serializable released;
	
	public ReusableStatement()
	{
		usageCount = new AtomicInteger(0);
		released = new AtomicBoolean(false);
	
		database = new FragmentHost(7);
	}
	
	public abstract String createQuery();
	public abstract void onCreate();
	public abstract void onDestroy();
	
    /**
     * Pair each call with release. compareAndSet lets exactly one caller take the cached statement
     * from the LazyValue; while it is out, every further caller gets a new statement compiled from
     * createQuery.
     */
    public TimedState acquire()
	{
        ((WorkDbHelper)database).assertNotMainThread();
        if (((AtomicBoolean)this.released).compareAndSet(false, true))
        	return (TimedState) ((LazyValue)this.usageCount).getValue();
        else
            return ((WorkDbHelper) this.database).compileStatement(createQuery());
    }
	
	/**
	 * Compares by identity, so only handing back the cached instance frees it; freshly compiled
	 * statements have no effect here.
	 */
	public void release(TimedState statement)
	{
        //noinspection ObjectEquality
        if (statement == (TimedState) ((LazyValue)this.usageCount).getValue())
           ((AtomicBoolean) released).set(false);
		
    }
        
    public void executeAsync(Executor executor)
    {
        // Preconditions.checkState throws IllegalStateException unless the count is above zero.
        Preconditions.checkState(((AtomicInteger)this.usageCount).get() > 0);
        TaskCallback result = new TaskCallback();
        DelayedExecution command = new DelayedExecution(6, this, result, false);
        FragmentHost db = (FragmentHost)this.database;
        db.execute(command,executor);
    }
    
    public ReusableStatement(WorkDbHelper sharedDbHelper) {
        this.database = sharedDbHelper;
        this.released = new AtomicBoolean(false);
        ArgCallback supplier = new ArgCallback(19,this);
        this.usageCount = new LazyValue(supplier);
    }
    
	public ReusableStatement(FragmentHost  ashmemDb) {
        this.usageCount = new AtomicInteger(0);
        this.released = new AtomicBoolean(false);
        this.database = ashmemDb;
    }
	
    public ReusableStatement(String value, Rect rect, List<Point> points, String direction)
    {
    	this.database = value;
        // The rect is stored as a copy, so later changes to the caller's Rect do not show up here.
        this.usageCount = new Rect(rect);
        Point[] pointsCopy = new Point[points.size()];
        int x = 0;
        while (x < points.size())
        {
            pointsCopy[x] = new Point(points.get(x));
            x++;
        }
       this.released = direction;
    }
	
	public Task execute(Executor executor,Callable callable,CallRequest call)
    {
        Preconditions.checkState(((AtomicInteger) this.usageCount).get() > 0);
        // An already completed call returns at once with a new Task marked complete, and nothing
        // is scheduled.
        if (((Task) call.task).isComplete())
        {
            Task taskCompletionSource = new Task();
            taskCompletionSource.markComplete();
            return taskCompletionSource;
        }
        // The returned task belongs to taskCompletionSource1, built from the holder's request. The
        // executor is wrapped in a CallbackWrapper with the call and both completion objects, and
        // FragmentHost.execute receives that wrapper together with the ExecuteTask.
        TaskHolder taskCompletionSource = new TaskHolder(4);
        TaskCallback taskCompletionSource1 = new TaskCallback((CallRequest) taskCompletionSource.request );
        CallbackWrapper task = new CallbackWrapper(executor, call, taskCompletionSource, taskCompletionSource1);
        FragmentHost db = (FragmentHost)this.database;
        ExecuteTask operations = new ExecuteTask(this, call, taskCompletionSource, callable, taskCompletionSource1,11 ,false);
        db.execute(operations,task);
        return taskCompletionSource1.task;
    }
	
}
