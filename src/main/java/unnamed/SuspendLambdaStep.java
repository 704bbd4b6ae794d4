/*
 * Runs one of six ResumeOwner jobs as a two-argument suspendable step, chosen by $switch_field.
 * invoke builds a fresh instance through create and starts it with the unit value. invokeSuspend
 * is a two-state machine: on the first entry it starts the job and passes on the suspended marker
 * if the job suspends. On any later entry it returns unit.
 */
package unnamed;

public final class SuspendLambdaStep extends ph3 implements x81 {
  /**
   * 0 means the job has not started and 1 means it has. It is kept in the instance so a resumed
   * call skips the job.
   */
  public int label;
  public final ResumeOwner owner;
  /**
   * The 2 given to the base is the arity that invoke(Object, Object) takes.
   */
  public SuspendLambdaStep(ResumeOwner owner, Continuation2 $completion, int $switch_field) {super(2, $completion); this.$switch_field = $switch_field; this.owner = owner;}
  public final int $switch_field;

  @Override
  public final Object invoke(Object p1, Object p2) {
    rq3 unit = rq3.a;
    hd0 scope = (hd0) p1;
    Continuation2 completion = (Continuation2) p2;
    switch ($switch_field) {
      // Each call uses a new instance so its label starts at 0. The scope is passed to create,
      // which does not read it.
      case 0: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
      case 1: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
      case 2: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
      case 3: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
      case 4: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
      default: return ((SuspendLambdaStep) create(completion, scope))
          .invokeSuspend(unit);
    }
  }

  @Override
  public final Continuation2 create(Continuation2 completion, Object value) {
    switch ($switch_field) {
      // Values 0 to 4 are copied as they are, and any other value becomes 5; the new step shares
      // the same owner.
      case 0: return new SuspendLambdaStep(owner, completion, 0);
      case 1: return new SuspendLambdaStep(owner, completion, 1);
      case 2: return new SuspendLambdaStep(owner, completion, 2);
      case 3: return new SuspendLambdaStep(owner, completion, 3);
      case 4: return new SuspendLambdaStep(owner, completion, 4);
      default: return new SuspendLambdaStep(owner, completion, 5);
    }
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object v = id0.COROUTINE_SUSPENDED;
    switch ($switch_field) {
      case 0: {
        int label = this.label;
        // Runs on every entry, before the label check. On resumption value is the outcome the job
        // delivered.
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            // Passing this as the continuation makes the job resume this same instance, now at
            // label 1.
            Object result = ResumeOwner.runFirstJob(owner, this);
            if (result == v) return v;
        }
        // Unit is returned both when the job finishes at once and after a resume; the job's own
        // result is discarded.
        return rq3.a;
      }
      case 1: {
        int label = this.label;
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            Object result = ResumeOwner.runSecondJob(owner, this);
            if (result == v) return v;
        }
        return rq3.a;
      }
      case 2: {
        int label = this.label;
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            Object result = ResumeOwner.runThirdJob(owner, this);
            if (result == v) return v;
        }
        return rq3.a;
      }
      case 3: {
        int label = this.label;
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            Object result = ResumeOwner.runFourthJob(owner, this);
            if (result == v) return v;
        }
        return rq3.a;
      }
      case 4: {
        int label = this.label;
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            Object result = ResumeOwner.runFifthJob(owner, this);
            if (result == v) return v;
        }
        return rq3.a;
      }
      // Any $switch_field above 4 runs the sixth job.
      default: {
        int label = this.label;
        nva.b(value);
        if (label == 0) {
            this.label = 1;
            Object result = ResumeOwner.runSixthJob(owner, this);
            if (result == v) return v;
        }
        return rq3.a;
      }
    }
  }
}
