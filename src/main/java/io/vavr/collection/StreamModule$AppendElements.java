/*
 * Implements a non-empty lazy Stream whose elements come in three parts: the head, then whatever
 * the tail supplier yields, then the elements of a Queue. Keeping the queue apart lets appending
 * grow only the queue, without evaluating or rebuilding the lazy part. append_2 and appendAll_2
 * reuse the head and tail supplier and build a new instance with a longer queue. tail_4 calls the
 * supplier and moves the next element into the head position, either carrying the queue along or
 * joining it to a nested instance's queue. The many other methods pass this instance to members of
 * other types, and Java serialization writes a proxy object in place of this class.
 */
package io.vavr.collection;

import io.vavr.CheckedFunction0;
import io.vavr.Function1;
import io.vavr.PartialFunction;
import io.vavr.Tuple2;
import io.vavr.Tuple3;
import io.vavr.Value;
import io.vavr.control.Either;
import io.vavr.control.Option;
import io.vavr.control.Try;
import io.vavr.control.Validation;
import io.vavr.n6_2;

import j$.util.Optional;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.BiPredicate;
import j$.util.function.Consumer;
import j$.util.function.Function;
import j$.util.function.IntFunction;
import j$.util.function.ObjIntConsumer;
import j$.util.function.Predicate;
import j$.util.function.Supplier;
import j$.util.stream.Collector;
import j$.wrappers.$r8$wrapper$java$util$Spliterator$_WRP;
import j$.wrappers.$r8$wrapper$java$util$function$Consumer$_V_WRP;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

/**
 * A {@code Stream} which allows `O(1)` append operations.
 * <p>
 * The ({@code head}, {@code tail}) structure is given as follows: {@code ({head}, {tail} ++ {queue})}
 *
 * @param <T> Component type of the Stream.
 */
public final class StreamModule$AppendElements<T> extends Stream.Cons implements Serializable {

    /**
     * Fixed serialization version. Because writeReplace substitutes a proxy, an instance of this
     * class is not itself what ends up in the serialized stream.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the elements that come after everything the tail supplier produces. The field is
     * final, so appending never changes an existing instance: append_2, appendAll_2 and tail_4
     * each build a new instance around a different queue value.
     */
    private final io.vavr.collection.Queue<T> queue;

    /**
     * No null checks are made here. The head and supplier go to the Cons superclass, and the queue
     * is stored as given, so a null queue would only fail later, when append_2 or appendAll_2 call
     * a method on it.
     */
    public StreamModule$AppendElements(T head, io.vavr.collection.Queue<T> queue, Supplier<Stream<T>> tail) {
        super(head, tail);
        this.queue = queue;
    }

    /**
     * Java serialization calls this private hook when a stream holds this class's own field data.
     * Throwing InvalidObjectException rejects such a stream, so an instance can be restored only
     * through the proxy that writeReplace writes.
     */
    @GwtIncompatible
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Proxy required");
    }

    /**
     * Java serialization calls this hook before writing and serializes the returned
     * StreamModule$SerializationProxy, built from this instance, in place of this object. This
     * pairs with readObject, which refuses the direct form.
     */
    @GwtIncompatible
    private Object writeReplace() {
        return new StreamModule$SerializationProxy<>(this);
    }

    /**
     * The LinearSeq-typed and Seq-typed append variants both funnel into append_2, so any change
     * to how an element is appended belongs in append_2 alone.
     */
    @Override
    public LinearSeq append_3(Object element) {
        return append_2(element);
    }

    /**
     * Like the append variants, both appendAll forms route to appendAll_2, which holds the null
     * check and the queue logic.
     */
    @Override
    public LinearSeq appendAll_3(Iterable elements) {
        return appendAll_2(elements);
    }

    /**
     * tail_3, tail and tail_2 all call tail_4, so every typed view of the tail gets the same
     * queue-preserving logic and the same single call of the tail supplier.
     */
    @Override
    public LinearSeq tail_3() {
        return tail_4();
    }

    @Override
    public Seq append(Object element) {
        return append_2(element);
    }

    @Override
    public Seq appendAll(Iterable elements) {
        return appendAll_2(elements);
    }

    @Override
    public Seq tail() {
        return tail_4();
    }

    /**
     * Appends the specified element to this Seq (this + element).
     *
     * @param element The element to insert.
     * @return io.vavr.collection.Stream containing this + element.
     */
    @Override
    public Stream append_2(Object element) {
        // Reuses the current head and the very same tail supplier object, so nothing from the lazy
        // part is evaluated; only the queue grows. Example: head 1, a tail yielding 2 and 3, and
        // queue [4]. Appending 5 gives head 1, the same tail and queue [4, 5], that is 1, 2, 3, 4,
        // 5. Because of erasure the (T) cast is unchecked, so an element of the wrong type is not
        // caught here.
        return new StreamModule$AppendElements<>(head(), queue.append_3((T) element), tail);
    }

    /**
     * Appends the specified {@code elements} to this {@code Seq}.
     *
     * @param elements a traversable that is used as the source of elements to append to this sequence
     *
     * @return a new {@code Stream} consisting of the elements of this {@code Seq} followed by the elements of {@code elements}.
     */
    @Override
    public Stream appendAll_2(Iterable elements) {
        // A null argument fails at once with NullPointerException and the message "elements is
        // null", before the queue or isEmpty() is consulted.
        Objects.requireNonNull(elements, "elements is null");
        // In the non-empty branch the whole iterable goes to the queue in one appendAll_3 call,
        // and the head and tail supplier are reused unevaluated, as in append_2. Example: head 1,
        // a tail yielding 2, and queue [3], plus elements [4, 5], give queue [3, 4, 5] and the
        // sequence 1, 2, 3, 4, 5.
        return isEmpty() ? ua.S8(queue) : new StreamModule$AppendElements<>(head(), queue.appendAll_3(elements), tail);
    }

    /**
     * Traversable-typed view of the tail; like the other tail variants it goes through tail_4.
     */
    @Override
    public Traversable tail_2() {
        return tail_4();
    }

    /**
     * Each call invokes tail.get() once and builds a fresh instance from the stream it returns;
     * this instance stays as it is. The result keeps the element order minus the old head, with
     * every queued element still at the end.
     */
    @Override
    public Stream<T> tail_4() {
        // the next element of the tail becomes the head; the queued elements stay at the end
        final Stream<T> stream = tail.get();
        // With the lazy part used up, the queue is the only input left for the result, and it is
        // passed to ua.S8 alone.
        if (stream.isEmpty()) {
            return ua.S8(queue);
        } else {
            // The code expects the tail to be empty, a StreamModule$ConsImpl or another
            // StreamModule$AppendElements. Any other non-empty Stream reaching the else branch
            // makes its cast throw ClassCastException.
            if (stream instanceof StreamModule$ConsImpl) {
                final Stream.Cons<T> cons = (StreamModule$ConsImpl<T>) stream;
                // A plain cons node: its head moves up, its own tail supplier is kept, and this
                // instance's queue is carried over unchanged. Example: a tail of 2 then 3, with
                // queue [4], becomes head 2, a tail yielding 3, and queue [4].
                return new StreamModule$AppendElements<>(cons.head(), queue, cons.tail);
            } else {
                // The tail is itself a queued stream, so two queues must be merged. The cast
                // relies on the ConsImpl check above having failed.
                final StreamModule$AppendElements<T> elements = (StreamModule$AppendElements<T>) stream;
                // The nested queue goes first because all of the nested stream's elements come
                // before this instance's queue. Example: head 1, tail = (head 2, a tail yielding
                // 3, queue [4]), and queue [5] read as 1, 2, 3, 4, 5. The result is head 2, a tail
                // yielding 3, and queue [4, 5], that is 2, 3, 4, 5. Swapping the operands would
                // give 2, 3, 5, 4.
                return new StreamModule$AppendElements<>(elements.head(), elements.queue.appendAll_3(queue), elements.tail);
            }
        }
    }

    /**
     * The index-taking apply methods and arity show that this object can also be used as a
     * one-argument function. The two andThen forms return Function1 or the j$ Function type, and
     * each goes to its own Function1 member.
     */
    @Override
    public Function1 andThen(Function after) {
        return Function1.a(this, after);
    }

    @Override
    public Function andThen_2(Function after) {
        return Function1.b(this, after);
    }

    /**
     * Receives a function and returns a Stream built by ua.i from this instance and that function;
     * nothing of this class's queue logic is involved.
     */
    @Override
    public Stream appendSelf(Function function) {
        return ua.i(this, function);
    }

    /**
     * Deprecated index lookup, so callers get a compiler warning. The result is cast to T without
     * a runtime check because of erasure.
     */
    @Override
    @Deprecated
    public T apply(Integer index) {
        return (T) d9.c(this, index);
    }

    /**
     * Object-typed counterpart of apply(Integer). The index is taken as Object and the result
     * stays untyped, and it is handled by d9.d rather than d9.c.
     */
    @Override
    @Deprecated
    public Object apply_2(Object index) {
        return d9.d(this, index);
    }

    /**
     * Arity of this object viewed as a function, as reported by Function1.c.
     */
    @Override
    public int arity() {
        return Function1.c(this);
    }

    /**
     * Returns a raw Option, so callers lose the element and key types and must cast the contents
     * themselves.
     */
    @Override
    public Option arrangeBy(Function getCategory) {
        return fc.a(this, getCategory);
    }

    /**
     * The Consumer-taking asJava variants return LinearSeq, Seq or Stream, each from a different
     * ua member. Like the other members marked GwtIncompatible, they carry that annotation.
     */
    @Override
    @GwtIncompatible
    public LinearSeq asJava_3(Consumer action) {
        return ua.n(this, action);
    }

    @Override
    @GwtIncompatible
    public Seq asJava(Consumer action) {
        return ua.o(this, action);
    }

    @Override
    @GwtIncompatible
    public Stream asJava_2(Consumer action) {
        return ua.p(this, action);
    }

    /**
     * The no-argument asJava returns a java.util.List<T>, whereas the Consumer forms above return
     * this library's own sequence types.
     */
    @Override
    @GwtIncompatible
    public java.util.List<T> asJava() {
        return ua.q(this);
    }

    /**
     * asJavaMutable mirrors the asJava family: three Consumer-taking forms with LinearSeq, Seq and
     * Stream returns, and a no-argument form returning java.util.List<T>, each through its own ua
     * member.
     */
    @Override
    @GwtIncompatible
    public LinearSeq asJavaMutable_3(Consumer action) {
        return ua.r(this, action);
    }

    @Override
    @GwtIncompatible
    public Seq asJavaMutable(Consumer action) {
        return ua.s(this, action);
    }

    @Override
    @GwtIncompatible
    public Stream asJavaMutable_2(Consumer action) {
        return ua.t(this, action);
    }

    @Override
    @GwtIncompatible
    public java.util.List<T> asJavaMutable() {
        return ua.u(this);
    }

    /**
     * IndexOutOfBoundsException is unchecked, so this throws clause documents the failure rather
     * than forcing callers to handle it. The work is done by LinearSeq.k.
     */
    @Override
    public PartialFunction<Integer, T> asPartialFunction() throws IndexOutOfBoundsException {
        return LinearSeq.k(this);
    }

    /**
     * Returns Option<Double> rather than a bare number, so an undefined average can be represented
     * by the Option.
     */
    @Override
    public Option<Double> average() {
        return fc.b(this);
    }

    /**
     * The PartialFunction-taking collect comes in four variants that differ only in declared
     * return type: LinearSeq, Seq, Stream and Traversable. Each forwards to its own ua member.
     */
    @Override
    public LinearSeq collect_4(PartialFunction partialFunction) {
        return ua.x(this, partialFunction);
    }

    @Override
    public Seq collect(PartialFunction partialFunction) {
        return ua.y(this, partialFunction);
    }

    @Override
    public Stream collect_3(PartialFunction partialFunction) {
        return ua.z(this, partialFunction);
    }

    @Override
    public Traversable collect_2(PartialFunction partialFunction) {
        return ua.A(this, partialFunction);
    }

    /**
     * Three-argument collect with the roles of java.util.stream's mutable reduction: a container
     * supplier, an accumulator and a combiner, all passed to n6_2.a.
     */
    @Override
    public Object collect(Supplier supplier, BiConsumer accumulator, BiConsumer combiner) {
        return n6_2.a(this, supplier, accumulator, combiner);
    }

    /**
     * Takes a j$.util.stream.Collector, the imported counterpart of the java.util.stream type,
     * rather than the java.util one.
     */
    @Override
    public Object collect(Collector collector) {
        return n6_2.b(this, collector);
    }

    /**
     * Six combinations methods: without k or with an int k, each returning LinearSeq, Seq or
     * Stream<Stream<T>>. Each forwards to a different ua member.
     */
    @Override
    public LinearSeq combinations_3() {
        return ua.D(this);
    }

    @Override
    public LinearSeq combinations_4(int k) {
        return ua.E(this, k);
    }

    @Override
    public Seq combinations() {
        return ua.F(this);
    }

    @Override
    public Seq combinations(int k) {
        return ua.G(this, k);
    }

    @Override
    public Stream<Stream<T>> combinations_2() {
        return ua.H(this);
    }

    @Override
    public Stream<Stream<T>> combinations_5(int k) {
        return ua.I(this, k);
    }

    /**
     * compose mirrors andThen. A Function1-returning and a j$ Function-returning form go to
     * separate Function1 members.
     */
    @Override
    public Function1 compose(Function before) {
        return Function1.d(this, before);
    }

    @Override
    public Function compose_2(Function before) {
        return Function1.e(this, before);
    }

    /**
     * contains, containsAll and containsSlice are served by three different types (n6_2, fc and
     * d9), so none of them is defined in terms of another within this class.
     */
    @Override
    public boolean contains(Object element) {
        return n6_2.c(this, element);
    }

    @Override
    public boolean containsAll(Iterable elements) {
        return fc.c(this, elements);
    }

    @Override
    public boolean containsSlice(Iterable that) {
        return d9.o(this, that);
    }

    /**
     * The BiPredicate receives pairs drawn from this stream and that iterable; the comparison
     * itself is done by n6_2.d.
     */
    @Override
    public boolean corresponds(Iterable that, BiPredicate predicate) {
        return n6_2.d(this, that, predicate);
    }

    @Override
    public int count(Predicate predicate) {
        return fc.d(this, predicate);
    }

    /**
     * Three crossProduct overloads. With no argument the result is typed Iterator<Tuple2<T, T>>,
     * an int power gives Iterator<Stream<T>>, and the Iterable form takes a second source and
     * returns a raw Iterator.
     */
    @Override
    public Iterator<Tuple2<T, T>> crossProduct() {
        return d9.r(this);
    }

    @Override
    public Iterator<Stream<T>> crossProduct(int power) {
        return ua.R(this, power);
    }

    @Override
    public Iterator crossProduct(Iterable sourceIterable) {
        return d9.s(this, sourceIterable);
    }

    @Override
    public Function1 curried() {
        return Function1.f(this);
    }

    /**
     * cycle has a no-argument form and one taking a times count. Both return Stream<T> and go to
     * different ua members.
     */
    @Override
    public Stream<T> cycle() {
        return ua.U(this);
    }

    @Override
    public Stream<T> cycle(int times) {
        return ua.V(this, times);
    }

    /**
     * distinct has four variants, with LinearSeq, Seq, Stream and Traversable returns; none of
     * them touches the queue field directly.
     */
    @Override
    public LinearSeq distinct_4() {
        return ua.W(this);
    }

    @Override
    public Seq distinct() {
        return ua.X(this);
    }

    @Override
    public Stream<T> distinct_3() {
        return ua.Y(this);
    }

    @Override
    public Traversable distinct_2() {
        return ua.Z(this);
    }

    /**
     * Eight distinctBy methods: a key-extractor Function or a Comparator, times the four return
     * types LinearSeq, Seq, Stream and Traversable. Each pairing has its own ua member.
     */
    @Override
    public LinearSeq distinctBy_5(Function keyExtractor) {
        return ua.b0(this, keyExtractor);
    }

    @Override
    public LinearSeq distinctBy_6(Comparator comparator) {
        return ua.a0(this, comparator);
    }

    @Override
    public Seq distinctBy(Function keyExtractor) {
        return ua.d0(this, keyExtractor);
    }

    @Override
    public Seq distinctBy(Comparator comparator) {
        return ua.c0(this, comparator);
    }

    @Override
    public Stream distinctBy_4(Function keyExtractor) {
        return ua.f0(this, keyExtractor);
    }

    @Override
    public Stream distinctBy_7(Comparator comparator) {
        return ua.e0(this, comparator);
    }

    @Override
    public Traversable distinctBy_2(Function keyExtractor) {
        return ua.h0(this, keyExtractor);
    }

    @Override
    public Traversable distinctBy_3(Comparator comparator) {
        return ua.g0(this, comparator);
    }

    /**
     * drop, dropRight, dropUntil and dropWhile each come with LinearSeq, Seq, Stream and
     * Traversable returns, each through its own ua member.
     */
    @Override
    public LinearSeq drop_4(int n) {
        return ua.i0(this, n);
    }

    @Override
    public Seq drop(int n) {
        return ua.j0(this, n);
    }

    @Override
    public Stream<T> drop_3(int n) {
        return ua.k0(this, n);
    }

    @Override
    public Traversable drop_2(int n) {
        return ua.l0(this, n);
    }

    @Override
    public LinearSeq dropRight_4(int n) {
        return ua.m0(this, n);
    }

    @Override
    public Seq dropRight(int n) {
        return ua.n0(this, n);
    }

    @Override
    public Stream<T> dropRight_3(int n) {
        return ua.o0(this, n);
    }

    @Override
    public Traversable dropRight_2(int n) {
        return ua.p0(this, n);
    }

    /**
     * dropRightUntil and dropRightWhile have only three variants, LinearSeq, Seq and Stream, and
     * no Traversable form.
     */
    @Override
    public LinearSeq dropRightUntil_3(Predicate predicate) {
        return ua.q0(this, predicate);
    }

    @Override
    public Seq dropRightUntil(Predicate predicate) {
        return ua.r0(this, predicate);
    }

    @Override
    public Stream dropRightUntil_2(Predicate predicate) {
        return ua.s0(this, predicate);
    }

    @Override
    public LinearSeq dropRightWhile_3(Predicate predicate) {
        return ua.t0(this, predicate);
    }

    @Override
    public Seq dropRightWhile(Predicate predicate) {
        return ua.u0(this, predicate);
    }

    @Override
    public Stream dropRightWhile_2(Predicate predicate) {
        return ua.v0(this, predicate);
    }

    @Override
    public LinearSeq dropUntil_4(Predicate predicate) {
        return ua.w0(this, predicate);
    }

    @Override
    public Seq dropUntil(Predicate predicate) {
        return ua.x0(this, predicate);
    }

    @Override
    public Stream dropUntil_3(Predicate predicate) {
        return ua.y0(this, predicate);
    }

    @Override
    public Traversable dropUntil_2(Predicate predicate) {
        return ua.z0(this, predicate);
    }

    @Override
    public LinearSeq dropWhile_4(Predicate predicate) {
        return ua.A0(this, predicate);
    }

    @Override
    public Seq dropWhile(Predicate predicate) {
        return ua.B0(this, predicate);
    }

    @Override
    public Stream dropWhile_3(Predicate predicate) {
        return ua.C0(this, predicate);
    }

    @Override
    public Traversable dropWhile_2(Predicate predicate) {
        return ua.D0(this, predicate);
    }

    /**
     * endsWith takes a Seq rather than an Iterable, unlike startsWith and containsSlice.
     */
    @Override
    public boolean endsWith(Seq that) {
        return d9.B(this, that);
    }

    /**
     * eq and the Object-based equality here go to n6_2.e, separate from any equals inherited from
     * the superclass.
     */
    @Override
    public boolean eq(Object o) {
        return n6_2.e(this, o);
    }

    /**
     * exists and existsUnique are served by n6_2.f and fc.e, so the uniqueness check is not built
     * on exists in this class.
     */
    @Override
    public boolean exists(Predicate predicate) {
        return n6_2.f(this, predicate);
    }

    @Override
    public boolean existsUnique(Predicate predicate) {
        return fc.e(this, predicate);
    }

    /**
     * Three extend overloads take a Function, a Supplier or a plain value, and each returns a raw
     * Stream from its own ua member.
     */
    @Override
    public Stream extend(Function f) {
        return ua.J0(this, f);
    }

    @Override
    public Stream extend(Supplier supplier) {
        return ua.K0(this, supplier);
    }

    @Override
    public Stream extend(Object value) {
        return ua.I0(this, value);
    }

    /**
     * filter and its typed variants return LinearSeq, Seq, Stream or Traversable. Like the other
     * predicate-based operations, they pass the raw Predicate unchanged.
     */
    @Override
    public LinearSeq filter_4(Predicate predicate) {
        return ua.L0(this, predicate);
    }

    @Override
    public Seq filter(Predicate predicate) {
        return ua.M0(this, predicate);
    }

    @Override
    public Stream filter_3(Predicate predicate) {
        return ua.N0(this, predicate);
    }

    @Override
    public Traversable filter_2(Predicate predicate) {
        return ua.O0(this, predicate);
    }

    /**
     * find and findLast both return raw Option and go to fc.f and fc.g.
     */
    @Override
    public Option find(Predicate predicate) {
        return fc.f(this, predicate);
    }

    @Override
    public Option findLast(Predicate predicate) {
        return fc.g(this, predicate);
    }

    /**
     * flatMap has four variants by return type. The mapper is a raw j$ Function, so the element
     * type of the result is not checked here.
     */
    @Override
    public LinearSeq flatMap_4(Function mapper) {
        return ua.R0(this, mapper);
    }

    @Override
    public Seq flatMap(Function mapper) {
        return ua.S0(this, mapper);
    }

    @Override
    public Stream flatMap_3(Function mapper) {
        return ua.T0(this, mapper);
    }

    @Override
    public Traversable flatMap_2(Function mapper) {
        return ua.U0(this, mapper);
    }

    /**
     * fold goes to u1_2, foldLeft to fc and foldRight to d9, so the three folds do not share code
     * inside this class.
     */
    @Override
    public Object fold(Object zero, BiFunction combine) {
        return u1_2.a(this, zero, combine);
    }

    @Override
    public Object foldLeft(Object zero, BiFunction combine) {
        return fc.h(this, zero, combine);
    }

    @Override
    public Object foldRight(Object zero, BiFunction combine) {
        return d9.L(this, zero, combine);
    }

    @Override
    public boolean forAll(Predicate predicate) {
        return n6_2.g(this, predicate);
    }

    /**
     * Takes the j$ Consumer. The java.util.function overload below converts its argument and calls
     * this method, so both entry points share n6_2.i.
     */
    @Override
    public void forEach(Consumer action) {
        n6_2.i(this, action);
    }

    /**
     * Adapter for callers holding a java.util.function.Consumer. The imported wrapper class
     * converts it to the j$ Consumer type, and overload resolution then picks the forEach above.
     */
    @Override
    public void forEach(java.util.function.Consumer consumer) {
        forEach($r8$wrapper$java$util$function$Consumer$_V_WRP.convert(consumer));
    }

    /**
     * The ObjIntConsumer receives each element together with an int index, as handled by fc.i.
     */
    @Override
    public void forEachWithIndex(ObjIntConsumer action) {
        fc.i(this, action);
    }

    /**
     * Returns the value from fc.j cast to T; the cast is unchecked, so a mismatch would only
     * surface where the value is used.
     */
    @Override
    public T get() {
        return (T) fc.j(this);
    }

    /**
     * Index-based access to the element, cast to T without a runtime type check.
     */
    @Override
    public T get(int index) {
        return (T) ua.c1(this, index);
    }

    /**
     * Two getOrElse overloads take a Supplier or a ready value; both return Object, so callers
     * must cast.
     */
    @Override
    public Object getOrElse(Supplier supplier) {
        return n6_2.k(this, supplier);
    }

    @Override
    public Object getOrElse(Object other) {
        return n6_2.j(this, other);
    }

    /**
     * Declared to throw Throwable, so every caller must catch or declare Throwable even though the
     * supplier parameter is raw.
     */
    @Override
    public Object getOrElseThrow(Supplier supplier) throws Throwable {
        return n6_2.l(this, supplier);
    }

    /**
     * Takes a CheckedFunction0, whose call may throw a checked exception, and leaves its handling
     * to n6_2.m.
     */
    @Override
    public Object getOrElseTry(CheckedFunction0 supplier) {
        return n6_2.m(this, supplier);
    }

    /**
     * Returns the n6_2.n result cast to T; a null result passes the unchecked cast unchanged.
     */
    @Override
    public T getOrNull() {
        return (T) n6_2.n(this);
    }

    /**
     * groupBy returns a raw Map, so the key and group types are lost at this boundary.
     */
    @Override
    public Map groupBy(Function classifier) {
        return ua.i1(this, classifier);
    }

    /**
     * grouped(size) returns Iterator<Stream<T>>; the groups are produced by ua.j1 from this
     * instance and the size.
     */
    @Override
    public Iterator<Stream<T>> grouped(int size) {
        return ua.j1(this, size);
    }

    /**
     * hasDefiniteSize, isAsync, isLazy and isTraversableAgain each go to a different ua member
     * rather than to the fields held here.
     */
    @Override
    public boolean hasDefiniteSize() {
        return ua.k1(this);
    }

    /**
     * headOption goes to fc.k even though the head is stored directly in the Cons superclass.
     */
    @Override
    public Option<T> headOption() {
        return fc.k(this);
    }

    /**
     * indexOf returns an int, while indexOfOption wraps the answer in Option. The from forms take
     * a starting index.
     */
    @Override
    public int indexOf(Object element) {
        return d9.W(this, element);
    }

    @Override
    public int indexOf(Object element, int from) {
        return ua.n1(this, element, from);
    }

    @Override
    public Option indexOfOption(Object element) {
        return d9.X(this, element);
    }

    @Override
    public Option indexOfOption(Object element, int from) {
        return d9.Y(this, element, from);
    }

    /**
     * The indexOfSlice searches take an Iterable that to match. The no-from form goes to d9.Z, and
     * the from form goes to LinearSeq.t0.
     */
    @Override
    public int indexOfSlice(Iterable that) {
        return d9.Z(this, that);
    }

    @Override
    public int indexOfSlice(Iterable that, int from) {
        return LinearSeq.t0(this, that, from);
    }

    @Override
    public Option indexOfSliceOption(Iterable that) {
        return d9.a0(this, that);
    }

    @Override
    public Option indexOfSliceOption(Iterable that, int from) {
        return d9.b0(this, that, from);
    }

    /**
     * indexWhere and indexWhereOption mirror the indexOf pair but test with a Predicate. Again the
     * from variant is served by LinearSeq rather than d9.
     */
    @Override
    public int indexWhere(Predicate predicate) {
        return d9.c0(this, predicate);
    }

    @Override
    public int indexWhere(Predicate predicate, int from) {
        return LinearSeq.x0(this, predicate, from);
    }

    @Override
    public Option indexWhereOption(Predicate predicate) {
        return d9.d0(this, predicate);
    }

    @Override
    public Option indexWhereOption(Predicate predicate, int from) {
        return d9.e0(this, predicate, from);
    }

    /**
     * init has four variants by return type. initOption below returns Option<Stream<T>>, so
     * callers get an Option wrapper instead of a bare result.
     */
    @Override
    public LinearSeq init_4() {
        return ua.y1(this);
    }

    @Override
    public Seq init() {
        return ua.z1(this);
    }

    @Override
    public Stream<T> init_3() {
        return ua.A1(this);
    }

    @Override
    public Traversable init_2() {
        return ua.B1(this);
    }

    @Override
    public Option<Stream<T>> initOption() {
        return ua.C1(this);
    }

    /**
     * insert takes an index and one element and returns LinearSeq, Seq or Stream; insertAll below
     * takes an Iterable instead.
     */
    @Override
    public LinearSeq insert_3(int index, Object element) {
        return ua.D1(this, index, element);
    }

    @Override
    public Seq insert(int index, Object element) {
        return ua.E1(this, index, element);
    }

    @Override
    public Stream insert_2(int index, Object element) {
        return ua.F1(this, index, element);
    }

    @Override
    public LinearSeq insertAll_3(int index, Iterable elements) {
        return ua.G1(this, index, elements);
    }

    @Override
    public Seq insertAll(int index, Iterable elements) {
        return ua.H1(this, index, elements);
    }

    @Override
    public Stream insertAll_2(int index, Iterable elements) {
        return ua.I1(this, index, elements);
    }

    /**
     * intersperse has three variants, with LinearSeq, Seq and Stream returns, each with its own ua
     * member.
     */
    @Override
    public LinearSeq intersperse_3(Object element) {
        return ua.J1(this, element);
    }

    @Override
    public Seq intersperse(Object element) {
        return ua.K1(this, element);
    }

    @Override
    public Stream intersperse_2(Object element) {
        return ua.L1(this, element);
    }

    @Override
    public boolean isAsync() {
        return ua.M1(this);
    }

    /**
     * Both isDefinedAt overloads are deprecated. One takes an Integer index and one an Object,
     * served by LinearSeq.F0 and LinearSeq.G0.
     */
    @Override
    @Deprecated
    public boolean isDefinedAt(Integer index) {
        return LinearSeq.F0(this, index);
    }

    @Override
    @Deprecated
    public boolean isDefinedAt(Object index) {
        return LinearSeq.G0(this, index);
    }

    /**
     * isDistinct, isOrdered, isSingleValued and isSequential report properties of this collection
     * type through fc and d9 members.
     */
    @Override
    public boolean isDistinct() {
        return fc.l(this);
    }

    @Override
    public boolean isLazy() {
        return ua.R1(this);
    }

    /**
     * isMemoized, like memoized further down, belongs to the function view and goes to Function1.
     */
    @Override
    public boolean isMemoized() {
        return Function1.g(this);
    }

    @Override
    public boolean isOrdered() {
        return fc.n(this);
    }

    @Override
    public boolean isSequential() {
        return d9.k0(this);
    }

    @Override
    public boolean isSingleValued() {
        return fc.p(this);
    }

    @Override
    public boolean isTraversableAgain() {
        return ua.W1(this);
    }

    /**
     * iterator(int start) begins iteration at the given position; the iteration is built by d9.n0.
     */
    @Override
    public Iterator<T> iterator(int start) {
        return d9.n0(this, start);
    }

    /**
     * Returns the ua.a2 result cast to T. To reach the last element, the value must be computed
     * across the lazy tail and the queue together.
     */
    @Override
    public T last() {
        return (T) ua.a2(this);
    }

    /**
     * lastIndexOf and lastIndexOfOption take an optional end index. The int form returns an int,
     * and the Option form wraps the answer.
     */
    @Override
    public int lastIndexOf(Object element) {
        return d9.p0(this, element);
    }

    @Override
    public int lastIndexOf(Object element, int end) {
        return ua.c2(this, element, end);
    }

    @Override
    public Option lastIndexOfOption(Object element) {
        return d9.q0(this, element);
    }

    @Override
    public Option lastIndexOfOption(Object element, int end) {
        return d9.r0(this, element, end);
    }

    /**
     * lastIndexOfSlice with an end index goes to LinearSeq.U0, while the no-end form uses d9.s0,
     * as with indexOfSlice.
     */
    @Override
    public int lastIndexOfSlice(Iterable that) {
        return d9.s0(this, that);
    }

    @Override
    public int lastIndexOfSlice(Iterable that, int end) {
        return LinearSeq.U0(this, that, end);
    }

    @Override
    public Option lastIndexOfSliceOption(Iterable that) {
        return d9.t0(this, that);
    }

    @Override
    public Option lastIndexOfSliceOption(Iterable that, int end) {
        return d9.u0(this, that, end);
    }

    @Override
    public int lastIndexWhere(Predicate predicate) {
        return d9.v0(this, predicate);
    }

    /**
     * lastIndexWhere with an end bound is handled by LinearSeq.Y0, and the Option forms use d9
     * members.
     */
    @Override
    public int lastIndexWhere(Predicate predicate, int end) {
        return LinearSeq.Y0(this, predicate, end);
    }

    @Override
    public Option lastIndexWhereOption(Predicate predicate) {
        return d9.w0(this, predicate);
    }

    @Override
    public Option lastIndexWhereOption(Predicate predicate, int end) {
        return d9.x0(this, predicate, end);
    }

    /**
     * lastOption goes to fc.s, separate from last(), which uses ua.a2.
     */
    @Override
    public Option<T> lastOption() {
        return fc.s(this);
    }

    /**
     * leftPadTo has only Seq and Stream variants. padTo further down has three, adding LinearSeq.
     */
    @Override
    public Seq leftPadTo(int length, Object element) {
        return ua.o2(this, length, element);
    }

    @Override
    public Stream leftPadTo_2(int length, Object element) {
        return ua.p2(this, length, element);
    }

    /**
     * length goes to ua.q2 while size goes to fc.N, so the two counts are computed by different
     * members.
     */
    @Override
    public int length() {
        return ua.q2(this);
    }

    /**
     * Deprecated lift returns a Function1 from an Integer index to Option<T>, built by d9.z0.
     */
    @Override
    @Deprecated
    public Function1<Integer, Option<T>> lift() {
        return d9.z0(this);
    }

    /**
     * map has five variants: LinearSeq, Seq, Stream, Traversable and Value. The Value form is the
     * one used when this object is treated as a Value.
     */
    @Override
    public LinearSeq map_5(Function mapper) {
        return ua.t2(this, mapper);
    }

    @Override
    public Seq map(Function mapper) {
        return ua.u2(this, mapper);
    }

    @Override
    public Stream map_4(Function mapper) {
        return ua.v2(this, mapper);
    }

    @Override
    public Traversable map_2(Function mapper) {
        return ua.w2(this, mapper);
    }

    @Override
    public Value map_3(Function mapper) {
        return ua.s2(this, mapper);
    }

    /**
     * max and min return Option<T>. The By forms take either a Function or a Comparator and return
     * raw Option.
     */
    @Override
    public Option<T> max() {
        return fc.t(this);
    }

    @Override
    public Option maxBy(Function f) {
        return fc.v(this, f);
    }

    @Override
    public Option maxBy(Comparator comparator) {
        return fc.u(this, comparator);
    }

    /**
     * memoized returns a Function1 produced by Function1.h from this instance.
     */
    @Override
    public Function1 memoized() {
        return Function1.h(this);
    }

    @Override
    public Option<T> min() {
        return fc.w(this);
    }

    @Override
    public Option minBy(Function f) {
        return fc.y(this, f);
    }

    @Override
    public Option minBy(Comparator comparator) {
        return fc.x(this, comparator);
    }

    /**
     * mkCharSeq has three overloads: no argument, a delimiter, or a delimiter with prefix and
     * suffix. mkString below follows the same three shapes but returns String.
     */
    @Override
    public CharSeq mkCharSeq() {
        return fc.z(this);
    }

    @Override
    public CharSeq mkCharSeq(CharSequence delimiter) {
        return fc.A(this, delimiter);
    }

    @Override
    public CharSeq mkCharSeq(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return fc.B(this, delimiter, prefix, suffix);
    }

    @Override
    public String mkString() {
        return fc.C(this);
    }

    @Override
    public String mkString(CharSequence delimiter) {
        return fc.D(this, delimiter);
    }

    @Override
    public String mkString(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return fc.E(this, delimiter, prefix, suffix);
    }

    /**
     * nonEmpty goes to fc.F; this class does not answer it from the stored head.
     */
    @Override
    public boolean nonEmpty() {
        return fc.F(this);
    }

    /**
     * Eight orElse methods: a Supplier or an Iterable alternative, times the four return types.
     * Each pairing has its own ua member.
     */
    @Override
    public LinearSeq orElse_5(Supplier supplier) {
        return ua.M2(this, supplier);
    }

    @Override
    public LinearSeq orElse_6(Iterable other) {
        return ua.L2(this, other);
    }

    @Override
    public Seq orElse(Supplier supplier) {
        return ua.O2(this, supplier);
    }

    @Override
    public Seq orElse(Iterable other) {
        return ua.N2(this, other);
    }

    @Override
    public Stream orElse_4(Supplier supplier) {
        return ua.Q2(this, supplier);
    }

    @Override
    public Stream orElse_7(Iterable other) {
        return ua.P2(this, other);
    }

    @Override
    public Traversable orElse_2(Supplier supplier) {
        return ua.S2(this, supplier);
    }

    @Override
    public Traversable orElse_3(Iterable other) {
        return ua.R2(this, other);
    }

    /**
     * out writes to a PrintStream or a PrintWriter through n6_2.o and n6_2.p. Both are marked
     * io.vavr.GwtIncompatible.
     */
    @Override
    @io.vavr.GwtIncompatible
    public void out(PrintStream out) {
        n6_2.o(this, out);
    }

    @Override
    @io.vavr.GwtIncompatible
    public void out(PrintWriter writer) {
        n6_2.p(this, writer);
    }

    /**
     * padTo takes a target length and a filler element. It comes in LinearSeq, Seq and Stream
     * forms.
     */
    @Override
    public LinearSeq padTo_3(int length, Object element) {
        return ua.V2(this, length, element);
    }

    @Override
    public Seq padTo(int length, Object element) {
        return ua.W2(this, length, element);
    }

    @Override
    public Stream padTo_2(int length, Object element) {
        return ua.X2(this, length, element);
    }

    /**
     * partial builds a PartialFunction from this function view and a Predicate through
     * Function1.i.
     */
    @Override
    public PartialFunction partial(Predicate predicate) {
        return Function1.i(this, predicate);
    }

    /**
     * partition and the other splitting methods return raw Tuple2, so both halves come back
     * untyped.
     */
    @Override
    public Tuple2 partition(Predicate predicate) {
        return ua.Z2(this, predicate);
    }

    /**
     * patch takes a start index, replacement elements and a count of replaced elements. It has
     * LinearSeq, Seq and Stream variants.
     */
    @Override
    public LinearSeq patch_3(int from, Iterable that, int replaced) {
        return ua.a3(this, from, that, replaced);
    }

    @Override
    public Seq patch(int from, Iterable that, int replaced) {
        return ua.b3(this, from, that, replaced);
    }

    @Override
    public Stream patch_2(int from, Iterable that, int replaced) {
        return ua.c3(this, from, that, replaced);
    }

    /**
     * peek has five variants, matching map's shapes, including one returning Value.
     */
    @Override
    public LinearSeq peek_5(Consumer action) {
        return ua.e3(this, action);
    }

    @Override
    public Seq peek(Consumer action) {
        return ua.f3(this, action);
    }

    @Override
    public Stream peek_4(Consumer action) {
        return ua.g3(this, action);
    }

    @Override
    public Traversable peek_2(Consumer action) {
        return ua.h3(this, action);
    }

    @Override
    public Value peek_3(Consumer action) {
        return ua.d3(this, action);
    }

    /**
     * permutations has three variants. The Stream form is typed Stream<Stream<T>>.
     */
    @Override
    public LinearSeq permutations_3() {
        return ua.i3(this);
    }

    @Override
    public Seq permutations() {
        return ua.j3(this);
    }

    @Override
    public Stream<Stream<T>> permutations_2() {
        return ua.k3(this);
    }

    /**
     * prefixLength returns an int count for the Predicate, as computed by d9.X0.
     */
    @Override
    public int prefixLength(Predicate predicate) {
        return d9.X0(this, predicate);
    }

    /**
     * Unlike append, prepend gets no special handling in this class. The LinearSeq, Seq and Stream
     * variants all go to ua members and do not use the queue field.
     */
    @Override
    public LinearSeq prepend_3(Object element) {
        return ua.m3(this, element);
    }

    @Override
    public Seq prepend(Object element) {
        return ua.n3(this, element);
    }

    @Override
    public Stream prepend_2(Object element) {
        return ua.o3(this, element);
    }

    /**
     * prependAll likewise goes to ua members in three return-type variants, without the null check
     * that appendAll_2 performs here.
     */
    @Override
    public LinearSeq prependAll_3(Iterable elements) {
        return ua.p3(this, elements);
    }

    @Override
    public Seq prependAll(Iterable elements) {
        return ua.q3(this, elements);
    }

    @Override
    public Stream prependAll_2(Iterable elements) {
        return ua.r3(this, elements);
    }

    /**
     * product and sum return Number, so callers choose the numeric type they read from it.
     */
    @Override
    public Number product() {
        return fc.G(this);
    }

    /**
     * reduce and reduceOption go to u1_2, while reduceLeft, reduceRight and their Option forms go
     * to fc members.
     */
    @Override
    public Object reduce(BiFunction op) {
        return u1_2.b(this, op);
    }

    @Override
    public Object reduceLeft(BiFunction op) {
        return fc.H(this, op);
    }

    @Override
    public Option reduceLeftOption(BiFunction op) {
        return fc.I(this, op);
    }

    @Override
    public Option reduceOption(BiFunction op) {
        return u1_2.c(this, op);
    }

    @Override
    public Object reduceRight(BiFunction op) {
        return fc.J(this, op);
    }

    @Override
    public Option reduceRightOption(BiFunction op) {
        return fc.K(this, op);
    }

    /**
     * reject has four variants by return type, each passing the Predicate to its own ua member.
     */
    @Override
    public LinearSeq reject_4(Predicate predicate) {
        return ua.z3(this, predicate);
    }

    @Override
    public Seq reject(Predicate predicate) {
        return ua.A3(this, predicate);
    }

    @Override
    public Stream reject_3(Predicate predicate) {
        return ua.B3(this, predicate);
    }

    @Override
    public Traversable reject_2(Predicate predicate) {
        return ua.C3(this, predicate);
    }

    /**
     * remove takes a single element and has LinearSeq, Seq and Stream variants.
     */
    @Override
    public LinearSeq remove_3(Object element) {
        return ua.D3(this, element);
    }

    @Override
    public Seq remove(Object element) {
        return ua.E3(this, element);
    }

    @Override
    public Stream remove_2(Object element) {
        return ua.F3(this, element);
    }

    /**
     * removeAll has nine forms: a Predicate, an Iterable or a single element, times LinearSeq, Seq
     * and Stream. Only the Predicate forms are deprecated.
     */
    @Override
    @Deprecated
    public LinearSeq removeAll_3(Predicate predicate) {
        return ua.I3(this, predicate);
    }

    @Override
    public LinearSeq removeAll_4(Iterable elements) {
        return ua.G3(this, elements);
    }

    @Override
    public LinearSeq removeAll_5(Object element) {
        return ua.H3(this, element);
    }

    @Override
    @Deprecated
    public Seq removeAll(Predicate predicate) {
        return ua.L3(this, predicate);
    }

    @Override
    public Seq removeAll(Iterable elements) {
        return ua.J3(this, elements);
    }

    @Override
    public Seq removeAll(Object element) {
        return ua.K3(this, element);
    }

    @Override
    @Deprecated
    public Stream removeAll_2(Predicate predicate) {
        return ua.O3(this, predicate);
    }

    @Override
    public Stream removeAll_6(Iterable elements) {
        return ua.M3(this, elements);
    }

    @Override
    public Stream removeAll_7(Object element) {
        return ua.N3(this, element);
    }

    /**
     * removeAt takes an index. The Stream variant is typed Stream<T>, while the others are raw.
     */
    @Override
    public LinearSeq removeAt_3(int index) {
        return ua.P3(this, index);
    }

    @Override
    public Seq removeAt(int index) {
        return ua.Q3(this, index);
    }

    @Override
    public Stream<T> removeAt_2(int index) {
        return ua.R3(this, index);
    }

    /**
     * removeFirst and removeLast both take a Predicate and come in three return-type variants
     * each.
     */
    @Override
    public LinearSeq removeFirst_3(Predicate predicate) {
        return ua.S3(this, predicate);
    }

    @Override
    public Seq removeFirst(Predicate predicate) {
        return ua.T3(this, predicate);
    }

    @Override
    public Stream removeFirst_2(Predicate predicate) {
        return ua.U3(this, predicate);
    }

    @Override
    public LinearSeq removeLast_3(Predicate predicate) {
        return ua.V3(this, predicate);
    }

    @Override
    public Seq removeLast(Predicate predicate) {
        return ua.W3(this, predicate);
    }

    @Override
    public Stream removeLast_2(Predicate predicate) {
        return ua.X3(this, predicate);
    }

    /**
     * replace has four variants by return type, each taking the current and the new element.
     */
    @Override
    public LinearSeq replace_4(Object currentElement, Object newElement) {
        return ua.Y3(this, currentElement, newElement);
    }

    @Override
    public Seq replace(Object currentElement, Object newElement) {
        return ua.Z3(this, currentElement, newElement);
    }

    @Override
    public Stream replace_3(Object currentElement, Object newElement) {
        return ua.a4(this, currentElement, newElement);
    }

    @Override
    public Traversable replace_2(Object currentElement, Object newElement) {
        return ua.b4(this, currentElement, newElement);
    }

    /**
     * replaceAll mirrors replace, with the same two arguments and the same four return types,
     * through separate ua members.
     */
    @Override
    public LinearSeq replaceAll_4(Object currentElement, Object newElement) {
        return ua.c4(this, currentElement, newElement);
    }

    @Override
    public Seq replaceAll(Object currentElement, Object newElement) {
        return ua.d4(this, currentElement, newElement);
    }

    @Override
    public Stream replaceAll_3(Object currentElement, Object newElement) {
        return ua.e4(this, currentElement, newElement);
    }

    @Override
    public Traversable replaceAll_2(Object currentElement, Object newElement) {
        return ua.f4(this, currentElement, newElement);
    }

    /**
     * retainAll takes an Iterable and has four variants, each with its own ua member.
     */
    @Override
    public LinearSeq retainAll_4(Iterable elements) {
        return ua.g4(this, elements);
    }

    @Override
    public Seq retainAll(Iterable elements) {
        return ua.h4(this, elements);
    }

    @Override
    public Stream retainAll_3(Iterable elements) {
        return ua.i4(this, elements);
    }

    @Override
    public Traversable retainAll_2(Iterable elements) {
        return ua.j4(this, elements);
    }

    /**
     * reverse has three variants. reverseIterator goes to LinearSeq.h2 and returns an Iterator<T>.
     */
    @Override
    public LinearSeq reverse_3() {
        return ua.k4(this);
    }

    @Override
    public Seq reverse() {
        return ua.l4(this);
    }

    @Override
    public Stream<T> reverse_2() {
        return ua.m4(this);
    }

    @Override
    public Iterator<T> reverseIterator() {
        return LinearSeq.h2(this);
    }

    /**
     * reversed belongs to the function view and goes to Function1.j. It is separate from the
     * reverse methods above, which go to ua.
     */
    @Override
    public Function1 reversed() {
        return Function1.j(this);
    }

    /**
     * rotateLeft and rotateRight take a shift count n and each come in LinearSeq, Seq and Stream
     * forms.
     */
    @Override
    public LinearSeq rotateLeft_3(int n) {
        return ua.p4(this, n);
    }

    @Override
    public Seq rotateLeft(int n) {
        return ua.q4(this, n);
    }

    @Override
    public Stream<T> rotateLeft_2(int n) {
        return ua.r4(this, n);
    }

    @Override
    public LinearSeq rotateRight_3(int n) {
        return ua.s4(this, n);
    }

    @Override
    public Seq rotateRight(int n) {
        return ua.t4(this, n);
    }

    @Override
    public Stream<T> rotateRight_2(int n) {
        return ua.u4(this, n);
    }

    /**
     * scan, scanLeft and scanRight each take a zero value and a BiFunction and have four
     * return-type variants, twelve methods in all.
     */
    @Override
    public LinearSeq scan_4(Object zero, BiFunction operation) {
        return ua.v4(this, zero, operation);
    }

    @Override
    public Seq scan(Object zero, BiFunction operation) {
        return ua.w4(this, zero, operation);
    }

    @Override
    public Stream scan_3(Object zero, BiFunction operation) {
        return ua.x4(this, zero, operation);
    }

    @Override
    public Traversable scan_2(Object zero, BiFunction operation) {
        return ua.y4(this, zero, operation);
    }

    @Override
    public LinearSeq scanLeft_4(Object zero, BiFunction operation) {
        return ua.z4(this, zero, operation);
    }

    @Override
    public Seq scanLeft(Object zero, BiFunction operation) {
        return ua.A4(this, zero, operation);
    }

    @Override
    public Stream scanLeft_3(Object zero, BiFunction operation) {
        return ua.B4(this, zero, operation);
    }

    @Override
    public Traversable scanLeft_2(Object zero, BiFunction operation) {
        return ua.C4(this, zero, operation);
    }

    @Override
    public LinearSeq scanRight_4(Object zero, BiFunction operation) {
        return ua.D4(this, zero, operation);
    }

    @Override
    public Seq scanRight(Object zero, BiFunction operation) {
        return ua.E4(this, zero, operation);
    }

    @Override
    public Stream scanRight_3(Object zero, BiFunction operation) {
        return ua.F4(this, zero, operation);
    }

    @Override
    public Traversable scanRight_2(Object zero, BiFunction operation) {
        return ua.G4(this, zero, operation);
    }

    /**
     * The two search overloads go to LinearSeq.r2 and LinearSeq.s2; the second takes an explicit
     * Comparator order.
     */
    @Override
    public int search(Object element) {
        return LinearSeq.r2(this, element);
    }

    @Override
    public int search(Object element, Comparator order) {
        return LinearSeq.s2(this, element, order);
    }

    /**
     * segmentLength takes a Predicate and a starting index and returns an int, as computed by
     * LinearSeq.t2.
     */
    @Override
    public int segmentLength(Predicate predicate, int from) {
        return LinearSeq.t2(this, predicate, from);
    }

    /**
     * shuffle has three variants with no arguments, each through its own ua member.
     */
    @Override
    public LinearSeq shuffle_3() {
        return ua.K4(this);
    }

    @Override
    public Seq shuffle() {
        return ua.L4(this);
    }

    @Override
    public Stream<T> shuffle_2() {
        return ua.M4(this);
    }

    /**
     * Returns the fc.L result cast to T; singleOption below is the Option-returning counterpart.
     */
    @Override
    public T single() {
        return (T) fc.L(this);
    }

    @Override
    public Option<T> singleOption() {
        return fc.M(this);
    }

    /**
     * size goes to fc.N, separate from length above.
     */
    @Override
    public int size() {
        return fc.N(this);
    }

    /**
     * slice takes begin and end indices and comes in LinearSeq, Seq and Stream forms.
     */
    @Override
    public LinearSeq slice_3(int beginIndex, int endIndex) {
        return ua.Q4(this, beginIndex, endIndex);
    }

    @Override
    public Seq slice(int beginIndex, int endIndex) {
        return ua.R4(this, beginIndex, endIndex);
    }

    @Override
    public Stream<T> slice_2(int beginIndex, int endIndex) {
        return ua.S4(this, beginIndex, endIndex);
    }

    /**
     * slideBy takes a classifier Function and returns a raw Iterator. The sliding overloads take a
     * size and an optional step.
     */
    @Override
    public Iterator slideBy(Function classifier) {
        return ua.T4(this, classifier);
    }

    @Override
    public Iterator<Stream<T>> sliding(int size) {
        return ua.U4(this, size);
    }

    @Override
    public Iterator<Stream<T>> sliding(int size, int step) {
        return ua.V4(this, size, step);
    }

    /**
     * sortBy has six forms: a mapper alone or a Comparator plus a mapper, times LinearSeq, Seq and
     * Stream.
     */
    @Override
    public LinearSeq sortBy_3(Function mapper) {
        return ua.X4(this, mapper);
    }

    @Override
    public LinearSeq sortBy_4(Comparator comparator, Function mapper) {
        return ua.W4(this, comparator, mapper);
    }

    @Override
    public Seq sortBy(Function mapper) {
        return ua.Z4(this, mapper);
    }

    @Override
    public Seq sortBy(Comparator comparator, Function mapper) {
        return ua.Y4(this, comparator, mapper);
    }

    @Override
    public Stream sortBy_2(Function mapper) {
        return ua.b5(this, mapper);
    }

    @Override
    public Stream sortBy_5(Comparator comparator, Function mapper) {
        return ua.a5(this, comparator, mapper);
    }

    /**
     * sorted likewise has six forms: natural order or a Comparator, times the three return types.
     */
    @Override
    public LinearSeq sorted_3() {
        return ua.c5(this);
    }

    @Override
    public LinearSeq sorted_4(Comparator comparator) {
        return ua.d5(this, comparator);
    }

    @Override
    public Seq sorted() {
        return ua.e5(this);
    }

    @Override
    public Seq sorted(Comparator comparator) {
        return ua.f5(this, comparator);
    }

    @Override
    public Stream<T> sorted_2() {
        return ua.g5(this);
    }

    @Override
    public Stream sorted_5(Comparator comparator) {
        return ua.h5(this, comparator);
    }

    /**
     * span, splitAt and splitAtInclusive return Tuple2 pairs. splitAt by index is typed
     * Tuple2<Stream<T>, Stream<T>>, and the Predicate forms are raw.
     */
    @Override
    public Tuple2 span(Predicate predicate) {
        return ua.i5(this, predicate);
    }

    @Override
    public Tuple2<Stream<T>, Stream<T>> splitAt(int n) {
        return ua.j5(this, n);
    }

    @Override
    public Tuple2 splitAt(Predicate predicate) {
        return ua.k5(this, predicate);
    }

    @Override
    public Tuple2 splitAtInclusive(Predicate predicate) {
        return ua.l5(this, predicate);
    }

    /**
     * spliterator_2 returns the j$ Spliterator from fc.P, and spliterator below wraps it for
     * java.util callers.
     */
    @Override
    public Spliterator<T> spliterator_2() {
        return fc.P(this);
    }

    /**
     * Adapter from the j$ Spliterator to java.util.Spliterator through the imported wrapper class,
     * so both spliterator types derive from the same fc.P result.
     */
    @Override
    public java.util.Spliterator spliterator() {
        return $r8$wrapper$java$util$Spliterator$_WRP.convert(spliterator_2());
    }

    /**
     * startsWith takes an Iterable, and optionally an offset at which the match must begin.
     */
    @Override
    public boolean startsWith(Iterable that) {
        return d9.r1(this, that);
    }

    @Override
    public boolean startsWith(Iterable that, int offset) {
        return d9.s1(this, that, offset);
    }

    /**
     * stderr and stdout go to n6_2.s and n6_2.t and are marked io.vavr.GwtIncompatible, as out is.
     */
    @Override
    @io.vavr.GwtIncompatible
    public void stderr() {
        n6_2.s(this);
    }

    @Override
    @io.vavr.GwtIncompatible
    public void stdout() {
        n6_2.t(this);
    }

    /**
     * stringPrefix returns the name used when this stream is rendered as text, as supplied by
     * ua.r5.
     */
    @Override
    public String stringPrefix() {
        return ua.r5(this);
    }

    /**
     * subSequence has six forms: a begin index alone or begin and end, times LinearSeq, Seq and
     * Stream.
     */
    @Override
    public LinearSeq subSequence_3(int beginIndex) {
        return ua.s5(this, beginIndex);
    }

    @Override
    public LinearSeq subSequence_4(int beginIndex, int endIndex) {
        return ua.t5(this, beginIndex, endIndex);
    }

    @Override
    public Seq subSequence(int beginIndex) {
        return ua.u5(this, beginIndex);
    }

    @Override
    public Seq subSequence_2(int beginIndex, int endIndex) {
        return ua.v5(this, beginIndex, endIndex);
    }

    @Override
    public Stream<T> subSequence_5(int beginIndex) {
        return ua.w5(this, beginIndex);
    }

    @Override
    public Stream<T> subSequence_6(int beginIndex, int endIndex) {
        return ua.x5(this, beginIndex, endIndex);
    }

    /**
     * sum returns a Number from fc.Q, mirroring product.
     */
    @Override
    public Number sum() {
        return fc.Q(this);
    }

    /**
     * Unlike tail and its typed variants, tailOption does not go through tail_4 in this class; it
     * is handled by ua.C5.
     */
    @Override
    public Option<Stream<T>> tailOption() {
        return ua.C5(this);
    }

    /**
     * take, takeUntil and takeWhile have four return-type variants each, and takeRight also has
     * four.
     */
    @Override
    public LinearSeq take_4(int n) {
        return ua.D5(this, n);
    }

    @Override
    public Seq take(int n) {
        return ua.E5(this, n);
    }

    @Override
    public Stream<T> take_3(int n) {
        return ua.F5(this, n);
    }

    @Override
    public Traversable take_2(int n) {
        return ua.G5(this, n);
    }

    @Override
    public LinearSeq takeRight_4(int n) {
        return ua.H5(this, n);
    }

    @Override
    public Seq takeRight(int n) {
        return ua.I5(this, n);
    }

    @Override
    public Stream<T> takeRight_3(int n) {
        return ua.J5(this, n);
    }

    @Override
    public Traversable takeRight_2(int n) {
        return ua.K5(this, n);
    }

    /**
     * takeRightUntil and takeRightWhile have only LinearSeq, Seq and Stream forms, matching the
     * dropRight counterparts.
     */
    @Override
    public LinearSeq takeRightUntil_3(Predicate predicate) {
        return ua.L5(this, predicate);
    }

    @Override
    public Seq takeRightUntil(Predicate predicate) {
        return ua.M5(this, predicate);
    }

    @Override
    public Stream takeRightUntil_2(Predicate predicate) {
        return ua.N5(this, predicate);
    }

    @Override
    public LinearSeq takeRightWhile_3(Predicate predicate) {
        return ua.O5(this, predicate);
    }

    @Override
    public Seq takeRightWhile(Predicate predicate) {
        return ua.P5(this, predicate);
    }

    @Override
    public Stream takeRightWhile_2(Predicate predicate) {
        return ua.Q5(this, predicate);
    }

    @Override
    public LinearSeq takeUntil_4(Predicate predicate) {
        return ua.R5(this, predicate);
    }

    @Override
    public Seq takeUntil(Predicate predicate) {
        return ua.S5(this, predicate);
    }

    @Override
    public Stream takeUntil_3(Predicate predicate) {
        return ua.T5(this, predicate);
    }

    @Override
    public Traversable takeUntil_2(Predicate predicate) {
        return ua.U5(this, predicate);
    }

    @Override
    public LinearSeq takeWhile_4(Predicate predicate) {
        return ua.V5(this, predicate);
    }

    @Override
    public Seq takeWhile(Predicate predicate) {
        return ua.W5(this, predicate);
    }

    @Override
    public Stream takeWhile_3(Predicate predicate) {
        return ua.X5(this, predicate);
    }

    @Override
    public Traversable takeWhile_2(Predicate predicate) {
        return ua.Y5(this, predicate);
    }

    /**
     * The to-conversions from here on all go to n6_2 members. Each returns either a vavr
     * collection or control type, or a Java type.
     */
    @Override
    public Array<T> toArray() {
        return n6_2.u(this);
    }

    @Override
    public CharSeq toCharSeq() {
        return n6_2.v(this);
    }

    /**
     * toCompletableFuture returns a java.util.concurrent.CompletableFuture<T> and is marked
     * io.vavr.GwtIncompatible.
     */
    @Override
    @io.vavr.GwtIncompatible
    public CompletableFuture<T> toCompletableFuture() {
        return n6_2.w(this);
    }

    /**
     * toEither takes the left value either as a Supplier or as a ready Object.
     */
    @Override
    public Either toEither(Supplier leftSupplier) {
        return n6_2.y(this, leftSupplier);
    }

    @Override
    public Either toEither(Object left) {
        return n6_2.x(this, left);
    }

    /**
     * Both toInvalid overloads are deprecated. One takes a Supplier and one a value, and both
     * return raw Validation.
     */
    @Override
    @Deprecated
    public Validation toInvalid(Supplier supplier) {
        return n6_2.A(this, supplier);
    }

    @Override
    @Deprecated
    public Validation toInvalid(Object other) {
        return n6_2.z(this, other);
    }

    /**
     * toJavaArray without arguments returns Object[]; the IntFunction form lets the caller supply
     * the array.
     */
    @Override
    public Object[] toJavaArray() {
        return n6_2.B(this);
    }

    @Override
    public Object[] toJavaArray(IntFunction arrayFactory) {
        return n6_2.D(this, arrayFactory);
    }

    /**
     * The Class-based toJavaArray is both deprecated and io.vavr.GwtIncompatible, unlike the
     * IntFunction form above.
     */
    @Override
    @Deprecated
    @io.vavr.GwtIncompatible
    public Object[] toJavaArray(Class componentType) {
        return n6_2.C(this, componentType);
    }

    /**
     * toJavaCollection takes a factory Function and returns a raw java.util.Collection.
     */
    @Override
    public Collection toJavaCollection(Function factory) {
        return n6_2.E(this, factory);
    }

    @Override
    public java.util.List<T> toJavaList() {
        return n6_2.F(this);
    }

    @Override
    public java.util.List toJavaList(Function factory) {
        return n6_2.G(this, factory);
    }

    @Override
    public java.util.Map toJavaMap(Function keyMapper) {
        return n6_2.H(this, keyMapper);
    }

    @Override
    public java.util.Map toJavaMap(Supplier factory, Function keyMapper) {
        return n6_2.I(this, factory, keyMapper);
    }

    @Override
    public java.util.Map toJavaMap(Supplier factory, Function keyMapper, Function valueMapper) {
        return n6_2.J(this, factory, keyMapper, valueMapper);
    }

    /**
     * Returns j$.util.Optional rather than java.util.Optional, so callers get the imported type.
     */
    @Override
    public Optional<T> toJavaOptional() {
        return n6_2.K(this);
    }

    /**
     * toJavaParallelStream and toJavaStream both return j$.util.stream.Stream<T> from separate
     * n6_2 members.
     */
    @Override
    public j$.util.stream.Stream<T> toJavaParallelStream() {
        return n6_2.L(this);
    }

    @Override
    public java.util.Set<T> toJavaSet() {
        return n6_2.M(this);
    }

    @Override
    public java.util.Set toJavaSet(Function factory) {
        return n6_2.N(this, factory);
    }

    @Override
    public j$.util.stream.Stream<T> toJavaStream() {
        return n6_2.O(this);
    }

    /**
     * toLeft and toRight below are deprecated in both their Supplier and value forms.
     */
    @Override
    @Deprecated
    public Either toLeft(Supplier rightSupplier) {
        return n6_2.Q(this, rightSupplier);
    }

    @Override
    @Deprecated
    public Either toLeft(Object right) {
        return n6_2.P(this, right);
    }

    /**
     * toLinkedMap, toMap and toSortedMap take a key mapper and optionally a value mapper. The
     * sorted forms also accept a Comparator.
     */
    @Override
    public Map toLinkedMap(Function keyMapper) {
        return n6_2.R(this, keyMapper);
    }

    @Override
    public Map toLinkedMap(Function keyMapper, Function valueMapper) {
        return n6_2.S(this, keyMapper, valueMapper);
    }

    /**
     * toLinkedSet, toSet and toSortedSet return vavr Set or SortedSet types, not java.util sets.
     */
    @Override
    public Set<T> toLinkedSet() {
        return n6_2.T(this);
    }

    @Override
    public List<T> toList() {
        return n6_2.U(this);
    }

    @Override
    public Map toMap(Function keyMapper) {
        return n6_2.V(this, keyMapper);
    }

    @Override
    public Map toMap(Function keyMapper, Function valueMapper) {
        return n6_2.W(this, keyMapper, valueMapper);
    }

    @Override
    public Option<T> toOption() {
        return n6_2.X(this);
    }

    /**
     * toPriorityQueue has a no-argument form typed PriorityQueue<T> and a raw Comparator form.
     */
    @Override
    public PriorityQueue<T> toPriorityQueue() {
        return n6_2.Y(this);
    }

    @Override
    public PriorityQueue toPriorityQueue(Comparator comparator) {
        return n6_2.Z(this, comparator);
    }

    @Override
    public Queue<T> toQueue() {
        return n6_2.a0(this);
    }

    @Override
    @Deprecated
    public Either toRight(Supplier leftSupplier) {
        return n6_2.c0(this, leftSupplier);
    }

    @Override
    @Deprecated
    public Either toRight(Object left) {
        return n6_2.b0(this, left);
    }

    @Override
    public Set<T> toSet() {
        return n6_2.d0(this);
    }

    @Override
    public SortedMap toSortedMap(Function keyMapper) {
        return n6_2.g0(this, keyMapper);
    }

    @Override
    public SortedMap toSortedMap(Function keyMapper, Function valueMapper) {
        return n6_2.h0(this, keyMapper, valueMapper);
    }

    @Override
    public SortedMap toSortedMap(Comparator comparator, Function keyMapper) {
        return n6_2.e0(this, comparator, keyMapper);
    }

    @Override
    public SortedMap toSortedMap(Comparator comparator, Function keyMapper, Function valueMapper) {
        return n6_2.f0(this, comparator, keyMapper, valueMapper);
    }

    /**
     * Declares ClassCastException, which is unchecked, so callers are not forced to handle it.
     */
    @Override
    public SortedSet<T> toSortedSet() throws ClassCastException {
        return n6_2.i0(this);
    }

    @Override
    public SortedSet toSortedSet(Comparator comparator) {
        return n6_2.j0(this, comparator);
    }

    /**
     * toStream returns Stream<T> from n6_2.k0 rather than returning this instance directly.
     */
    @Override
    public Stream<T> toStream() {
        return n6_2.k0(this);
    }

    /**
     * toTree(id, parentId) returns a raw List, while the no-argument toTree returns Tree<T>.
     */
    @Override
    public List toTree(Function id, Function parentId) {
        return n6_2.l0(this, id, parentId);
    }

    @Override
    public Tree<T> toTree() {
        return n6_2.m0(this);
    }

    /**
     * toTry has a no-argument form typed Try<T> and one that takes an ifEmpty Supplier.
     */
    @Override
    public Try<T> toTry() {
        return n6_2.n0(this);
    }

    @Override
    public Try toTry(Supplier ifEmpty) {
        return n6_2.o0(this, ifEmpty);
    }

    /**
     * toValid is deprecated in both forms, while toValidation below is not.
     */
    @Override
    @Deprecated
    public Validation toValid(Supplier invalidSupplier) {
        return n6_2.q0(this, invalidSupplier);
    }

    @Override
    @Deprecated
    public Validation toValid(Object valueInvalid) {
        return n6_2.p0(this, valueInvalid);
    }

    @Override
    public Validation toValidation(Supplier invalidSupplier) {
        return n6_2.s0(this, invalidSupplier);
    }

    @Override
    public Validation toValidation(Object valueInvalid) {
        return n6_2.r0(this, valueInvalid);
    }

    /**
     * toVector returns Vector<T> from n6_2.t0.
     */
    @Override
    public Vector<T> toVector() {
        return n6_2.t0(this);
    }

    /**
     * transform passes this instance to a Function and returns its untyped result through ua.Z6.
     */
    @Override
    public Object transform(Function f) {
        return ua.Z6(this, f);
    }

    /**
     * tupled belongs to the function view and goes to Function1.k.
     */
    @Override
    public Function1 tupled() {
        return Function1.k(this);
    }

    /**
     * unzip and unzip3 return raw Tuple2 and Tuple3, built from an unzipper Function.
     */
    @Override
    public Tuple2 unzip(Function unzipper) {
        return ua.b7(this, unzipper);
    }

    @Override
    public Tuple3 unzip3(Function unzipper) {
        return ua.c7(this, unzipper);
    }

    /**
     * update has six forms: an updater Function or a replacement element at an index, times
     * LinearSeq, Seq and Stream.
     */
    @Override
    public LinearSeq update_3(int index, Function updater) {
        return ua.e7(this, index, updater);
    }

    @Override
    public LinearSeq update_4(int index, Object element) {
        return ua.d7(this, index, element);
    }

    @Override
    public Seq update(int index, Function updater) {
        return ua.g7(this, index, updater);
    }

    @Override
    public Seq update(int index, Object element) {
        return ua.f7(this, index, element);
    }

    @Override
    public Stream update_2(int index, Function updater) {
        return ua.i7(this, index, updater);
    }

    @Override
    public Stream update_5(int index, Object element) {
        return ua.h7(this, index, element);
    }

    /**
     * withDefault and withDefaultValue are both deprecated and return Function1 from d9 members.
     */
    @Override
    @Deprecated
    public Function1 withDefault(Function defaultFunction) {
        return d9.C2(this, defaultFunction);
    }

    @Override
    @Deprecated
    public Function1 withDefaultValue(Object defaultValue) {
        return d9.D2(this, defaultValue);
    }

    /**
     * zip pairs this stream with an Iterable and has four return-type variants.
     */
    @Override
    public LinearSeq zip_4(Iterable that) {
        return ua.l7(this, that);
    }

    @Override
    public Seq zip(Iterable that) {
        return ua.m7(this, that);
    }

    @Override
    public Stream zip_3(Iterable that) {
        return ua.n7(this, that);
    }

    @Override
    public Traversable zip_2(Iterable that) {
        return ua.o7(this, that);
    }

    /**
     * zipAll also takes the fill values thisElem and thatElem, in four return-type variants.
     */
    @Override
    public LinearSeq zipAll_4(Iterable that, Object thisElem, Object thatElem) {
        return ua.p7(this, that, thisElem, thatElem);
    }

    @Override
    public Seq zipAll(Iterable that, Object thisElem, Object thatElem) {
        return ua.q7(this, that, thisElem, thatElem);
    }

    @Override
    public Stream zipAll_3(Iterable that, Object thisElem, Object thatElem) {
        return ua.r7(this, that, thisElem, thatElem);
    }

    @Override
    public Traversable zipAll_2(Iterable that, Object thisElem, Object thatElem) {
        return ua.s7(this, that, thisElem, thatElem);
    }

    /**
     * zipWith takes a BiFunction mapper and comes in four return-type variants.
     */
    @Override
    public LinearSeq zipWith_4(Iterable that, BiFunction mapper) {
        return ua.t7(this, that, mapper);
    }

    @Override
    public Seq zipWith(Iterable that, BiFunction mapper) {
        return ua.u7(this, that, mapper);
    }

    @Override
    public Stream zipWith_3(Iterable that, BiFunction mapper) {
        return ua.v7(this, that, mapper);
    }

    @Override
    public Traversable zipWith_2(Iterable that, BiFunction mapper) {
        return ua.w7(this, that, mapper);
    }

    /**
     * zipWithIndex has eight forms: with or without a BiFunction mapper, times the four return
     * types. The Stream form without a mapper is typed Stream<Tuple2<T, Integer>>.
     */
    @Override
    public LinearSeq zipWithIndex_5() {
        return ua.x7(this);
    }

    @Override
    public LinearSeq zipWithIndex_6(BiFunction mapper) {
        return ua.y7(this, mapper);
    }

    @Override
    public Seq zipWithIndex() {
        return ua.z7(this);
    }

    @Override
    public Seq zipWithIndex(BiFunction mapper) {
        return ua.A7(this, mapper);
    }

    @Override
    public Stream<Tuple2<T, Integer>> zipWithIndex_4() {
        return ua.B7(this);
    }

    @Override
    public Stream zipWithIndex_7(BiFunction mapper) {
        return ua.C7(this, mapper);
    }

    @Override
    public Traversable zipWithIndex_2() {
        return ua.D7(this);
    }

    @Override
    public Traversable zipWithIndex_3(BiFunction mapper) {
        return ua.E7(this, mapper);
    }
}
