// Stand-in for Brigadier's CommandDispatcher, written for this mod's calls; not Mojang's code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Holds a tree of command words and runs the command that an input's words lead to.
 */
public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(source -> true);

    /**
     * A word that is already registered keeps its requirement and gains the new words below it.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        merge(root, command);
    }

    /**
     * Follows the space-separated words from the root. A word the source may not use counts
     * as unknown.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Node<S> node = root;
        for (String word : input.split(" ", -1)) {
            node = node.children.get(word);
            if (node == null || !node.requirement.test(source)) {
                throw unknown(input);
            }
        }
        if (node.command == null) {
            throw unknown(input);
        }
        return node.command.run(new CommandContext<>(source));
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }

    private static <S> void merge(Node<S> parent, LiteralArgumentBuilder<S> builder) {
        Node<S> node = parent.children.computeIfAbsent(builder.getLiteral(),
                literal -> new Node<>(builder.getRequirement()));
        if (builder.getCommand() != null) {
            node.command = builder.getCommand();
        }
        for (LiteralArgumentBuilder<S> argument : builder.getArguments()) {
            merge(node, argument);
        }
    }

    private static final class Node<S> {
        private final Predicate<S> requirement;
        private final Map<String, Node<S>> children = new LinkedHashMap<>();
        private Command<S> command;

        private Node(Predicate<S> requirement) {
            this.requirement = requirement;
        }
    }
}
